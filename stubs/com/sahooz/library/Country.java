// Stand-in for the sahooz country picker's Country: a dialing code, a name and a flag drawable, passed between screens as JSON.
package com.sahooz.library;

import org.json.JSONException;
import org.json.JSONObject;

public class Country {

    public final int code;
    public final String name;
    public final int flag;

    public Country(int code, String name, int flag) {
        this.code = code;
        this.name = name;
        this.flag = flag;
    }

    public String toJson() {
        try {
            return new JSONObject().put("code", code).put("name", name).put("flag", flag).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Country fromJson(String json) {
        try {
            JSONObject o = new JSONObject(json);
            return new Country(o.getInt("code"), o.getString("name"), o.optInt("flag"));
        } catch (JSONException e) {
            throw new IllegalArgumentException("not a country: " + json, e);
        }
    }

    @Override
    public String toString() {
        return name + "  +" + code;
    }
}
