package com.torrato.mamisdiary.model.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Turns a JSON value into an Integer by reading it as text, so "7" and 7 both give 7. Text that
 * Integer.parseInt rejects, such as "7.5" or "abc", gives 0 instead of failing.
 */
public class BadIntegerDeserializer implements JsonDeserializer<Integer> {

    @Override
    public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Integer integer;
        try {
            integer = Integer.parseInt((json.getAsString()));
        } catch (NumberFormatException e) {
            integer = 0;
        }
        return integer;
    }
}
