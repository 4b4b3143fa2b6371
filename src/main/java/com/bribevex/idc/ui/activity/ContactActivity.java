/*
 * Builds a letter-indexed list of the phone's contacts and finishes with the chosen number.
 * onCreate wires the title bar and SideBar, then either requests READ_CONTACTS or calls
 * showContacts at once; a granted permission result also calls it. showContacts reads every phone
 * row, tags it with a section letter, sorts the list and installs ContactAdapter, whose itemSwitch
 * callback returns the number.
 */
package com.bribevex.idc.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.bribevex.idc.R;
import com.bribevex.idc.bean.User;
import com.bribevex.idc.ui.adapter.ContactAdapter;
import com.bribevex.idc.ui.expandadapter.StickyRecyclerHeadersDecoration;
import com.bribevex.idc.ui.interfc.ItemListener;
import com.bribevex.idc.ui.view.SideBar;
import com.bribevex.idc.ui.view.TouchableRecyclerView;
import com.bribevex.idc.util.CharacterParser;
import com.bribevex.idc.util.PinyinComparator;
import com.bribevex.idc.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picks a number from the phone's contacts and returns it as the "phoneNumber" extra.
 */
public class ContactActivity extends BaseActivity {
    private final List<User> list = new ArrayList<>();
    private TouchableRecyclerView contactRcv;
    private ContactAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        ((TextView) findViewById(R.id.titleContentTv)).setText(R.string.lock_contacts);
        findViewById(R.id.titleBackTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        contactRcv = (TouchableRecyclerView) findViewById(R.id.contactRcv);
        contactRcv.setLayoutManager(new LinearLayoutManager(this));
        SideBar sideBar = (SideBar) findViewById(R.id.contact_sidebar);
        sideBar.setTextView((TextView) findViewById(R.id.contact_dialog));
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // adapter is null until showContacts runs, so touching the side bar before then
                // gives -1 and does nothing; otherwise the returned row is scrolled to the top
                // with no offset.
                int position = adapter == null ? -1 : adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    ((LinearLayoutManager) contactRcv.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                }
            }
        });
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            // 123 is the request code that onRequestPermissionsResult checks to recognise this
            // request.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 123);
        } else {
            showContacts();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Other request codes go to the default handling; a denied or cancelled request leaves the
        // list empty and shows a toast.
        if (requestCode != 123) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showContacts();
        } else {
            Utils.showToast(this, getString(R.string.not_rw_permission));
        }
    }

    void showContacts() {
        CharacterParser parser = CharacterParser.getInstance();
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        // A null cursor still leads to an empty, sorted list and an adapter, so the side bar has
        // nothing to scroll to.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                String number = cursor.getString(1);
                // Rows without a name or number are skipped, and a contact with several numbers
                // yields one entry per phone row.
                if (name == null || number == null || number.isEmpty()) {
                    continue;
                }
                User user = new User();
                user.setName(name);
                user.setPhoneNumber(number);
                // Appending "#" guarantees a first character. For example, the spelling "zhang"
                // gives "Z", an empty spelling gives "#", and "7" is not A–Z and so becomes "#".
                String letter = (parser.getSelling(name) + "#").substring(0, 1).toUpperCase();
                user.setSortLetters(letter.matches("[A-Z]") ? letter : "#");
                list.add(user);
            }
            cursor.close();
        }
        // Sorting comes before building the adapter because itemSwitch indexes this same list by
        // position.
        Collections.sort(list, new PinyinComparator());
        adapter = new ContactAdapter(this, list, new ItemListener() {
            @Override
            public void itemClick(int position) {
            }

            @Override
            public void delClick(int position) {
            }

            @Override
            public void itemSwitch(int position) {
                // The caller receives the number exactly as read from the contacts provider, with
                // no reformatting.
                setResult(RESULT_OK, new Intent().putExtra("phoneNumber", list.get(position).getPhoneNumber()));
                finish();
            }
        });
        contactRcv.setAdapter(adapter);
        contactRcv.addItemDecoration(new StickyRecyclerHeadersDecoration(adapter));
    }
}
