/*
 * Shows the studio's classes for the supervisor whose id came in as the "id" extra, each row with
 * a checkbox, and saves the checked class ids back to the server. ids is the shared selection.
 * getList seeds it with the classes the server marks is_exist "Y", the row checkboxes add and
 * remove entries, and the save button joins it with commas. Rows read ids each time they are
 * drawn, so a checkbox shows the current selection after scrolling or a refresh.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Context;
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
import java.util.List;
import java.util.Map;

public class EditZhuguanClassListActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.pull_refresh_list)
    ListView pullRefreshList;
    @BindView(R.id.btn_ok)
    Button btnOk;
    private List<ClassBean> classBeans = new ArrayList<>();
    private List<String> classNames = new ArrayList<>();
    private zdyArrayAdapter adapter;
    /**
     * Selected class ids; the contains check before each add keeps out duplicates.
     */
    private List<String> ids=new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_clas_zhuguan;
        super.onCreate(savedInstanceState);
        title.setText("主管班级修改");
        btnOk.setText("确定修改");
        adapter = new zdyArrayAdapter(this, R.layout.ll_my, classBeans);
        pullRefreshList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        pullRefreshList.setAdapter(adapter);
        getList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getList() {
        RequestApi.getClassZhuguanList(Constant.studioId,getIntent().getStringExtra("id"),"", new ResponseCallBack<ClassBean>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<ClassBean> bean) {
                super.onObjectResponse(bean);
                if (bean.code==0){
                    // A null list leaves the current rows and the selection as they are.
                    if (bean.data.list==null){
                        return;
                    }
                    classBeans.clear();
                    classBeans.addAll(bean.data.list);
                    // The name rebuild and notifyDataSetChanged go through runOnUiThread, so they
                    // run on the UI thread whichever thread delivers the callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            classNames.clear();
                            for (int i = 0; i < classBeans.size(); i++) {
                                classNames.add(classBeans.get(i).class_name);
                                // Seeds the selection only with classes already assigned; ids is
                                // not cleared first, so earlier picks stay.
                                if ("Y".equals(classBeans.get(i).is_exist) && !ids.contains(classBeans.get(i).id)){
                                    ids.add(classBeans.get(i).id);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    });
                    // This check runs at once, before the posted rebuild, and only shows a toast
                    // saying there are no classes.
                    if (bean.data.list.size()<=0){
                        ToastUtil.showToast("暂无班级");
                    }
                }
            }
        });
    }


    @OnClick({R.id.ll_back, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_ok:
                Map<String, String> user= SPreference.getStoreInfo(this);
                String joinedIds="";
                for (int i=0;i<ids.size();i++){
                    joinedIds=joinedIds+ids.get(i)+",";
                }
                // Cuts the trailing comma only when something was joined; for example, ids 3 and 7
                // give "3,7", and an empty selection sends "".
                if (joinedIds.length()>0){
                    joinedIds=joinedIds.substring(0,joinedIds.length()-1);
                }
                RequestApi.editZhuguanClass(user.get("token"), getIntent().getStringExtra("id"), Constant.studioId, joinedIds, new ResponseCallBack<String>(this) {
                    @Override
                    public void onObjectResponse(BaseResponseBean<String> bean) {
                        super.onObjectResponse(bean);
                        if (bean.code == 0) {
                            ToastUtil.showToast("设置成功");
                            finish();
                        } else {
                            ToastUtil.showToast("设置失败");
                        }
                    }
                });
                break;
        }
    }

    /**
     * ArrayAdapter over classBeans whose checkboxes follow ids rather than the ListView's own
     * checked state.
     */
    public class zdyArrayAdapter extends ArrayAdapter<ClassBean> {
        private int resourceId;
        private Context context;
        private int type=1;

        public zdyArrayAdapter(Context context, int textViewResourceId, List<ClassBean> objects) {
            super(context, textViewResourceId, objects);
            resourceId = textViewResourceId;
            this.context = context;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ClassBean classBean = getItem(position);
            // Inflates a fresh row on each call and ignores convertView, so no old listener is
            // carried into a reused row.
            View view = LayoutInflater.from(context).inflate(resourceId, null);
            final TextView nameView = (TextView) view.findViewById(R.id.tee);
            nameView.setText(classBean.class_name);
            final CheckBox box = (CheckBox) view.findViewById(R.id.chc);
            // Set before the listener is attached, so drawing a row never changes ids.
            box.setChecked(ids.contains(classBean.id));
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b){
                        if (!ids.contains(classBean.id)){
                            ids.add(classBean.id);
                        }
                    }else
                        if (ids.contains(classBean.id)){
                            // Because id is passed as a String, this removes the matching value
                            // from ids, not an entry by index.
                            ids.remove(classBean.id);
                        }
                }
            });

            nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the name toggles the box, which in turn runs the listener above to
                    // update ids.
                    box.setChecked(!box.isChecked());
                }
            });
            return view;
        }
    }
}
