// Stand-in for the sahooz country picker: lists the countries in countries.txt beside it and returns the tapped one as the "country" JSON extra.
package com.sahooz.library;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<Country> countries = load();
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<Country>(this, android.R.layout.simple_list_item_1, countries) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                // Every row gets the one stub_flag drawable, unlike the library, where each
                // country shows its own flag; with no such drawable the id is 0 and the rows show
                // no icon.
                row.setCompoundDrawablesWithIntrinsicBounds(getItem(position).flag, 0, 0, 0);
                return row;
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra("country", countries.get(position).toJson()));
            finish();
        });
        setContentView(list);
    }

    /** Each line of countries.txt: dialing code|English name|Chinese name. */
    private List<Country> load() {
        int flag = getResources().getIdentifier("stub_flag", "drawable", getPackageName());
        boolean chinese = Locale.getDefault().getLanguage().equals("zh");
        List<Country> countries = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                PickActivity.class.getResourceAsStream("countries.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] f = line.split("\\|");
                if (f.length == 3) countries.add(new Country(Integer.parseInt(f[0]), chinese ? f[2] : f[1], flag));
            }
        } catch (IOException e) {
            throw new IllegalStateException("countries.txt unreadable", e);
        }
        return countries;
    }
}
