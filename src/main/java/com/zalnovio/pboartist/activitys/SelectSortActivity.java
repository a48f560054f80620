/*
 * Shows the shared member list from Constant.list sorted by pinyin with a letter side bar, and
 * returns the ids of the members the user checks. onCreate copies the list, pre-checks members
 * whose nickname appears in the comma-separated "names" extra, gives each a sort letter, sorts
 * with PinyinComparator and feeds the distinct letters to the SideBar in list order. Touching a
 * letter shows it in a popup TextView and scrolls to the first member with that letter. The
 * confirm button joins adapter.getIds() with commas into the "ids" result.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.InviteStudentAdapter;
import com.zalnovio.pboartist.bean.GradeDetailBean;
import com.zalnovio.pboartist.slide.CharacterParser;
import com.zalnovio.pboartist.slide.ISideBarSelectCallBack;
import com.zalnovio.pboartist.slide.PinyinComparator;
import com.zalnovio.pboartist.slide.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectSortActivity extends BaseActivity {

    @BindView(R.id.list)
    ListView listView;
    private List<GradeDetailBean> normal_list = new ArrayList<>();
    private InviteStudentAdapter adapter;
    private SideBar bar;
    private TextView mTextView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_sort_man;
        super.onCreate(savedInstanceState);

        bar = (SideBar) findViewById(R.id.bar);
        bar.setStyle(SideBar.STYLENORMAL);

        // addAll copies references, so setting isChecked and sortLetters below also changes the
        // beans held in Constant.list.
        normal_list.addAll(Constant.list);

        // The "names" extra has to be present whenever the list has members, since it is split
        // here; "Li,Wang" checks every member whose nickname is Li or Wang.
        for (int i = 0; i < normal_list.size(); i++) {
            String[] names = getIntent().getStringExtra("names").split(",");
            for (int j = 0; j < names.length; j++) {
                if (normal_list.get(i).nickname.equals(names[j])) {
                    normal_list.get(i).isChecked = "Y";
                    break;
                }
            }

        }
        mTextView = (TextView) findViewById(R.id.tv);

        for (int i = 0; i < normal_list.size(); i++) {
            // The letter is the first character of the pinyin sort key, uppercased, and anything
            // outside A–Z becomes "#"; a key "zhang" gives "Z", and a key starting with a digit
            // gives "#".
            String pinyin = CharacterParser.getInstance().getSpelling(normal_list.get(i).nickname);
            String sortString = CharacterParser.getSortKey(pinyin);
            normal_list.get(i).sortLetters = sortString.toUpperCase().charAt(0) + "";
            if (!(sortString.toUpperCase().charAt(0) + "").matches("[A-Z]")) {
                normal_list.get(i).sortLetters = "#";
            }
        }

        Collections.sort(normal_list, new PinyinComparator());
        // Collects each letter once, in the order it first appears after sorting, so the bar
        // follows the list; letters A, A, C, C, # give [A, C, #].
        List<String> tempList = new ArrayList<>();
        for (int i = 0; i < normal_list.size(); i++) {
            if (!tempList.contains(normal_list.get(i).sortLetters)) {
                tempList.add(normal_list.get(i).sortLetters);
            }
        }
        String words[] = new String[tempList.size()];
        for (int i = 0; i < tempList.size(); i++) {
            words[i] = tempList.get(i);
        }
        bar.setDataResource(words);


        adapter = new InviteStudentAdapter(this, normal_list);
        listView.setAdapter(adapter);

        // The start and end callbacks show and hide the popup letter, so it is visible only while
        // the bar is being touched.
        bar.setOnStrSelectCallBack(new ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                mTextView.setText(selectStr);
                // Every bar letter comes from the list itself, so a matching row exists and the
                // first one is scrolled into view.
                for (int i = 0; i < normal_list.size(); i++) {
                    if (normal_list.get(i).sortLetters.equals(selectStr)) {

                        listView.setSelection(i);
                        break;
                    }
                }
            }

            @Override
            public void onSelectEnd() {
                mTextView.setVisibility(View.GONE);
            }

            @Override
            public void onSelectStart() {
                mTextView.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_login:
                addClass();
                break;
        }
    }

    /**
     * Joins adapter.getIds() with commas, so [3, 7] gives "3,7" and no ids give "", and returns
     * the string as "ids" in a new Intent.
     */
    private void addClass() {
        List<String> list = adapter.getIds();
        String s = "";
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                s += list.get(i);
            } else {
                s += list.get(i) + ",";
            }
        }
        Intent intent = new Intent();
        intent.putExtra("ids", s);
        setResult(RESULT_OK, intent);
        finish();
    }
}
