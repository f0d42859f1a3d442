/*
 * Holds one chat message record and sends the member-chat HTTP requests that load paged lists or
 * post messages and state changes. Every request method runs the same steps: build the URL from
 * "MemberChat" and an action name, call BIBStart, POST form fields through genHttpUtils, then
 * parse the reply into a ResultsModel. State 1 is the only success path, and it ends in
 * BIBSucessful. Any other state hands the parsed ResultsModel to BIBFailed, and a transport
 * failure hands BIBFailed a new ResultsModel with state -999. List actions decode the data with
 * Gson into their own model type, and the other actions return the raw data string.
 */
package com.torrato.mamisdiary.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import foundation.log.LogUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 聊天内容
 */
public class ChatMsgModel extends BaseModel {
    /**
     * Field names double as the JSON keys that plain Gson matches when chat_list_more decodes its
     * reply, so renaming one leaves it unfilled; a key missing from the reply keeps the
     * initializer value.
     */
    public int m_id = 0;
    public int f_id = 0;
    public String f_name = "";
    public String f_ip = "";
    public int t_id = 0;
    public String t_name = "";
    public String t_msg = "";
    public int r_state = 0;
    public int add_time = 0;
    /**
     * Unlike the string fields above, this has no initializer, so it stays null when the reply
     * lacks the key.
     */
    public String f_member_avatar;

    /**
     * Posts key, member_id and curpage, and on state 1 hands bib the data decoded as
     * ArrayList<ChatMsgModel>; ints go out as decimal strings, e.g. curpage 2 is sent as "2".
     */
    public void chat_list_more(String key, int member_id, int curpage, final BaseModelIB bib) {

        String url = buildGetUrl("MemberChat", "chat_list_more");

        // A null bib is only logged: execution continues and the same null is passed to BIBStart
        // and to the later callbacks.
        if (bib == null) {
            LogUtils.e("TTError:chat_list_more 参数bib为null");
        }
        // Called before the request is queued, so bib sees the start notice before the
        // asynchronous success or failure notice.
        BIBStart(bib);

        RequestParams params = new RequestParams();

        // Every request in this class sends key as its first body field.
        params.addBodyParameter("key", key);
        params.addBodyParameter("member_id", String.valueOf(member_id));
        params.addBodyParameter("curpage", String.valueOf(curpage));

        genHttpUtils().send(
                HttpRequest.HttpMethod.POST,
                url,
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resultInfo) {
                        // The body is parsed once; the state read from it picks the branch below.
                        ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);

                        LogUtils.e("服务器数据：通话记录：" + rm.getStringDatas());

                        if (rm.getState() == 1) {
                            // The anonymous TypeToken subclass keeps the generic element type at
                            // runtime, which Gson needs to build ChatMsgModel objects instead of
                            // generic maps.
                            Type listType = new TypeToken<ArrayList<ChatMsgModel>>() {
                            }.getType();
                            ArrayList<ChatMsgModel> gm = new Gson()
                                    .fromJson(rm.getJsonDatas(), listType);
                            BIBSucessful(bib, gm);
                        } else {
                            BIBFailed(bib, rm);
                        }
                    }

                    // error and msg are discarded, so bib gets the same -999 "network timeout"
                    // result whatever the transport cause was.
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        BIBFailed(bib,
                                new ResultsModel(-999,
                                        "网络超时"));
                    }
                });

    }

    /**
     * Posts recipient t_id and the text t_msg; on state 1 bib receives the reply's data as a plain
     * string, not a decoded model.
     */
    public void send_msg(String key, int t_id, String t_msg, final BaseModelIB bib) {

        String url = buildGetUrl("MemberChat", "send_msg");

        if (bib == null) {
            LogUtils.e("TTError:send_msg 参数bib为null");
        }
        BIBStart(bib);

        RequestParams params = new RequestParams();

        params.addBodyParameter("key", key);
        params.addBodyParameter("t_id", String.valueOf(t_id));
        // The text is passed through unchanged; escaping is left to RequestParams body encoding.
        params.addBodyParameter("t_msg", t_msg);

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);

                if (rm.getState() == 1) {
                    BIBSucessful(bib, rm.getStringDatas());
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                BIBFailed(bib,
                        new ResultsModel(-999,
                                "网络超时"));
            }
        });

    }

    /**
     * Same flow with only key and curpage; the data is decoded as ArrayList<SnsLikeModel>, so the
     * element type differs from this class.
     */
    public void sns_like_list(String key, int curpage, final BaseModelIB bib) {

        String url = buildGetUrl("MemberChat", "sns_like_list");

        if (bib == null) {
            LogUtils.e("TTError:sns_like_list 参数bib为null");
        }
        BIBStart(bib);

        RequestParams params = new RequestParams();

        params.addBodyParameter("key", key);
        params.addBodyParameter("curpage", String.valueOf(curpage));

        genHttpUtils().send(
                HttpRequest.HttpMethod.POST,
                url,
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resultInfo) {
                        ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);

                        LogUtils.e("服务器数据。点赞列表：" + rm.getStringDatas());

                        if (rm.getState() == 1) {
                            Type listType = new TypeToken<ArrayList<SnsLikeModel>>() {
                            }.getType();
                            ArrayList<SnsLikeModel> gm = new Gson()
                                    .fromJson(rm.getJsonDatas(), listType);
                            BIBSucessful(bib, gm);
                        } else {
                            BIBFailed(bib, rm);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        BIBFailed(bib,
                                new ResultsModel(-999,
                                        "网络超时"));
                    }
                });

    }

    /**
     * Pages through with key and curpage, and decodes the data as ArrayList<MemberModel> rather
     * than message records.
     */
    public void chat_list(String key, int curpage, final BaseModelIB bib) {

        String url = buildGetUrl("MemberChat", "chat_list");

        if (bib == null) {
            LogUtils.e("TTError:chat_list 参数bib为null");
        }
        BIBStart(bib);

        RequestParams params = new RequestParams();

        params.addBodyParameter("key", key);
        params.addBodyParameter("curpage", String.valueOf(curpage));

        genHttpUtils().send(
                HttpRequest.HttpMethod.POST,
                url,
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resultInfo) {
                        ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);

                        LogUtils.e("服务器数据。私信列表的获取：" + rm.getStringDatas());

                        if (rm.getState() == 1) {
                            Type listType = new TypeToken<ArrayList<MemberModel>>() {
                            }.getType();
                            ArrayList<MemberModel> gm = new Gson()
                                    .fromJson(rm.getJsonDatas(), listType);
                            BIBSucessful(bib, gm);
                        } else {
                            BIBFailed(bib, rm);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        BIBFailed(bib,
                                new ResultsModel(-999,
                                        "网络超时"));
                    }
                });
    }

    /**
     * Same paging flow; on state 1 bib gets ArrayList<SnsCommentModel>.
     */
    public void sns_comment_list(String key, int curpage, final BaseModelIB bib) {

        String url = buildGetUrl("MemberChat", "sns_comment_list");

        if (bib == null) {
            LogUtils.e("TTError:chat_list 参数bib为null");
        }
        BIBStart(bib);

        RequestParams params = new RequestParams();

        params.addBodyParameter("key", key);
        params.addBodyParameter("curpage", String.valueOf(curpage));

        genHttpUtils().send(
                HttpRequest.HttpMethod.POST,
                url,
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resultInfo) {
                        ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);

                        LogUtils.e("服务器数据。评论列表：" + rm.getStringDatas());

                        if (rm.getState() == 1) {
                            Type listType = new TypeToken<ArrayList<SnsCommentModel>>() {
                            }.getType();
                            ArrayList<SnsCommentModel> gm = new Gson()
                                    .fromJson(rm.getJsonDatas(), listType);
                            BIBSucessful(bib, gm);
                        } else {
                            BIBFailed(bib, rm);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        BIBFailed(bib,
                                new ResultsModel(-999,
                                        "网络超时"));
                    }
                });
    }

    /**
     * Same paging flow; on state 1 bib gets ArrayList<MessageModel>.
     */
    public void msg_list(String key, int curpage, final BaseModelIB bib) {

        String url = buildGetUrl("MemberChat", "msg_list");

        if (bib == null) {
            LogUtils.e("TTError:msg_list 参数bib为null");
        }
        BIBStart(bib);

        RequestParams params = new RequestParams();

        params.addBodyParameter("key", key);
        params.addBodyParameter("curpage", String.valueOf(curpage));

        genHttpUtils().send(
                HttpRequest.HttpMethod.POST,
                url,
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resultInfo) {
                        ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);

                        LogUtils.e("服务器数据。通知列表的获取：" + rm.getStringDatas());

                        if (rm.getState() == 1) {
                            Type listType = new TypeToken<ArrayList<MessageModel>>() {
                            }.getType();
                            ArrayList<MessageModel> gm = new Gson()
                                    .fromJson(rm.getJsonDatas(), listType);
                            BIBSucessful(bib, gm);
                        } else {
                            BIBFailed(bib, rm);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        BIBFailed(bib,
                                new ResultsModel(-999,
                                        "网络超时"));
                    }
                });

    }

    /**
     * Posts f_id and, like send_msg, returns the reply's data as a string on state 1.
     */
    public void update_chat_state(String key, int f_id, final BaseModelIB bib) {

        String url = buildGetUrl("MemberChat", "update_chat_state");

        if (bib == null) {
            LogUtils.e("TTError:update_chat_state 参数bib为null");
        }
        BIBStart(bib);

        RequestParams params = new RequestParams();

        params.addBodyParameter("key", key);
        params.addBodyParameter("f_id", String.valueOf(f_id));

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);

                LogUtils.e("服务器数据。拉黑：" + rm.getStringDatas());

                if (rm.getState() == 1) {
                    BIBSucessful(bib, rm.getStringDatas());
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                BIBFailed(bib,
                        new ResultsModel(-999,
                                "网络超时"));
            }
        });

    }
}
