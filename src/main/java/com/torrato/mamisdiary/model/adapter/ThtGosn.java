package com.torrato.mamisdiary.model.adapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The Gson the models read replies with: a number the server sends as text that does not parse
 * becomes 0 instead of failing the whole reply.
 */
public class ThtGosn {

    public static Gson genGson() {
        return new GsonBuilder()
                .registerTypeAdapter(Integer.class, new BadIntegerDeserializer())
                .registerTypeAdapter(int.class, new BadIntegerDeserializer())
                .registerTypeAdapter(Double.class, new BadDoubleDeserializer())
                .registerTypeAdapter(double.class, new BadDoubleDeserializer())
                .create();
    }
}
