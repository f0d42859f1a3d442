package com.torrato.mamisdiary.getui;

/**
 * 来自服务器推送的消息
 */
public class ReceiveMessageEvent {
}
