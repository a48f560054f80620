/*
 * Lets the user pick classes from a list and returns them to the caller. It reads the preselected
 * ids from the intent and chooses a class endpoint from the role flags stored in SPUtils. It then
 * marks the returned classes whose ids were preselected. The ids and names lists stay
 * index-aligned, because the response handlers and the row checkboxes add or remove at the same
 * position in both. Confirming joins both lists into comma-separated strings and returns them with
 * RESULT_OK. With no selection it just finishes, so the caller gets a cancelled result.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.ClassBean;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EditWorkClassListActivity extends BaseActivity {

    @BindView(R.id.pull_refresh_list)
    ListView pullRefreshList;
    /**
     * The adapter wraps classBeans itself. Clearing and refilling that list, followed by
     * notifyDataSetChanged, therefore refreshes the rows.
     */
    private zdyArrayAdapter adapter;
    private List<ClassBean> classBeans = new ArrayList<>();
    private List<String> classNames = new ArrayList<>();
    /**
     * Selected class ids. names holds the matching class names at the same indexes.
     */
    private List<String> ids = new ArrayList<>();
    private List<String> names = new ArrayList<>();
    String presetIdText = "";

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn_ok)
    Button btnOk;
    /**
     * The caller's ids split on commas, so "5,7" becomes ["5","7"].
     */
    String[] presetIds;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_clas_zhuguan;
        super.onCreate(savedInstanceState);
        title.setText("班级列表");

        btnOk.setText("确定");
        adapter = new zdyArrayAdapter(this, R.layout.ll_my, classBeans);
        pullRefreshList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        pullRefreshList.setAdapter(adapter);
        presetIdText = getIntent().getStringExtra("ids");
        // presetIds is set before getList starts the request, because the response handlers read
        // it.
        presetIds=presetIdText.split(",");

        getList();
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    private void getList() {
        // Role flags are tested in order and the first match wins, so an admin who is also a
        // teacher gets "1". With no flag set the role stays "3".
        String role = "3";
        if ("Y".equals(SPUtils.getInstance().getString("is_studio_admin"))) {
            role = "1";
        } else if ("Y".equals(SPUtils.getInstance().getString("is_studio_assistant"))) {
            role = "4";
        } else if ("Y".equals(SPUtils.getInstance().getString("is_studio_governor")) || "Y".equals(SPUtils.getInstance().getString("is_teacher"))) {
            role = "2";
        }

        // Only role "2" asks for the user's own classes. Every other role gets the whole studio's
        // list.
        if ("2".equals(role)) {
            RequestApi.getClassInfoByUser(SPUtils.getInstance().getString("token"), "1", "1000", "", new ResponseCallBack<ClassBean>(this) {
                @Override
                public void onObjectResponse(BaseResponseBean<ClassBean> bean) {
                    super.onObjectResponse(bean);
                    if (bean.code == 0) {
                        if (bean.data.list == null) return;
                        classBeans.clear();
                        classBeans.addAll(bean.data.list);
                        // Preselected ids that are not in the returned list are dropped. The
                        // contains check keeps a repeated id from being added twice.
                        for (int i = 0; i < classBeans.size(); i++) {
                            if (Arrays.asList(presetIds).contains(classBeans.get(i).id) && !ids.contains(classBeans.get(i).id)) {
                                ids.add(classBeans.get(i).id);
                                names.add(classBeans.get(i).class_name);
                            }
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                classNames.clear();
                                for (int i = 0; i < classBeans.size(); i++) {
                                    classNames.add(classBeans.get(i).class_name);
                                }

                                adapter.notifyDataSetChanged();
                            }
                        });
                        // The list has already been replaced before this check, so an empty
                        // response still clears the earlier classes.
                        if (bean.data.list.size() <= 0) {
                            ToastUtil.showToast("暂无班级");
                            return;
                        }
                    }

                }
            });
        } else {
            RequestApi.getClassInfo(SPUtils.getInstance().getString("token"), Constant.studioId, "1", "1000", "", new ResponseCallBack<ClassBean>(this) {
                @Override
                public void onObjectResponse(BaseResponseBean<ClassBean> bean) {
                    super.onObjectResponse(bean);
                    if (bean.code == 0) {
                        if (bean.data.list == null) return;
                        classBeans.clear();
                        classBeans.addAll(bean.data.list);
                        // Same preselection pass as the role "2" branch, so ids and names stay
                        // aligned whichever endpoint answered.
                        for (int i = 0; i < classBeans.size(); i++) {
                            if (Arrays.asList(presetIds).contains(classBeans.get(i).id) && !ids.contains(classBeans.get(i).id)) {
                                ids.add(classBeans.get(i).id);
                                names.add(classBeans.get(i).class_name);
                            }
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                classNames.clear();
                                for (int i = 0; i < classBeans.size(); i++) {
                                    classNames.add(classBeans.get(i).class_name);
                                }

                                adapter.notifyDataSetChanged();
                            }
                        });

                        if (bean.data.list.size() <= 0) {
                            ToastUtil.showToast("暂无班级");
                            return;
                        }
                    }

                }
            });
        }

    }

    @OnClick({R.id.ll_back, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_ok:
                SPreference.getStoreInfo(this);
                String joinedIds = "";
                String joinedNames = "";
                // Each entry gets a trailing comma that is cut off below. For example, ids
                // ["5","7"] give "5,7,", which then becomes "5,7".
                for (int i = 0; i < ids.size(); i++) {
                    joinedIds += ids.get(i) + ",";
                }
                for (int i = 0; i < names.size(); i++) {
                    joinedNames += names.get(i) + ",";
                }
                // With nothing selected no result is set, so the caller sees a cancelled result
                // and keeps its previous ids.
                if (joinedIds.equals("")){
                    finish();
                    break;
                }
                joinedIds = joinedIds.substring(0, joinedIds.length() - 1);
                // names is not empty here, because it grows and shrinks together with ids.
                joinedNames = joinedNames.substring(0, joinedNames.length() - 1);
                Intent result = new Intent();
                result.putExtra("ids", joinedIds);
                result.putExtra("names", joinedNames);
                setResult(RESULT_OK, result);
                finish();
                break;
        }
    }

    /**
     * Builds one row per class, with a name label and a checkbox whose state mirrors ids.
     */
    public class zdyArrayAdapter extends ArrayAdapter<ClassBean> {
        private int resourceId;
        private int type = 1;
        private Context context;


        public zdyArrayAdapter(Context context, int textViewResourceId,
                               List<ClassBean> objects) {
            super(context, textViewResourceId, objects);
            resourceId = textViewResourceId;
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ClassBean classBean = getItem(position);
            // A new row is inflated on every call and convertView is not reused. No listener from
            // an earlier row can fire when setChecked runs below, because this listener is
            // attached only after it.
            convertView = LayoutInflater.from(context).inflate(resourceId, null);

            TextView tv = (TextView) convertView.findViewById(R.id.tee);
            tv.setText(classBean.class_name);


            CheckBox chc = (CheckBox) convertView.findViewById(R.id.chc);

            // The checked state is read from ids on every call, so rows that scroll back into view
            // show the current selection.
            chc.setChecked(ids.contains(classBean.id));

            // Adds or removes the class in ids and names together. The index found in ids removes
            // the matching entry from names.
            chc.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    if (!ids.contains(classBean.id)) {
                        ids.add(classBean.id);
                        names.add(classBean.class_name);
                    }
                } else {
                    if (ids.contains(classBean.id)) {
                        int k = ids.indexOf(classBean.id);
                        ids.remove(k);
                        names.remove(k);
                    }
                }
            });

            // Tapping the name toggles the box, which runs the listener above.
            tv.setOnClickListener(v -> chc.setChecked(!chc.isChecked()));

            return convertView;
        }
    }
}
