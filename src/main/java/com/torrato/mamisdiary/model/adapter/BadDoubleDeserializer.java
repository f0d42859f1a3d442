package com.torrato.mamisdiary.model.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Turns any JSON value into a Double by reading it as text, so "12.5" and 12.5 both give 12.5.
 * Text that does not parse, such as "abc", gives 0.0 instead of failing.
 */
public class BadDoubleDeserializer implements JsonDeserializer<Double> {

    @Override
    public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Double d;
        try {
            d = Double.parseDouble((json.getAsString()));
        } catch (NumberFormatException e) {
            d = 0.0;
        }
        return d;
    }
}
