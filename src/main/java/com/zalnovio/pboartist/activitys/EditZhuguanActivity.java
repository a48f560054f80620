/*
 * Lets the user edit the teaching supervisors passed in by the caller. It shows them in a grid
 * that ends with a "+" tile, adds people chosen in StudentListActivity, and on save sends the
 * server only what changed. Save compares the edited list with origin, the list as received, and
 * builds comma-joined uid strings for additions and deletions. Deletions are sent first, and any
 * additions follow only after the delete reply has code 0. Every save loop assumes the last entry
 * is the "+" placeholder.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.EditAssistAdapter;
import com.zalnovio.pboartist.bean.GradeDetailBean;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EditZhuguanActivity extends BaseActivity {

    @BindView(R.id.gv_stu)
    GridView gvStu;
    @BindView(R.id.txt_total_stu)
    TextView txtTotalStu;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    /**
     * Entries shown by the grid, followed by one "+" placeholder that is never sent.
     */
    private List<GradeDetailBean> list=new ArrayList<>();
    private EditAssistAdapter adapter;
    /**
     * Entries as received, used at save time as the baseline for the add and delete comparison.
     */
    private List<GradeDetailBean> origin=new ArrayList<>();


    String token = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_assist_edit;
        super.onCreate(savedInstanceState);
        // The caller must put the list under key "list" inside a bundle extra that is also named
        // "list".
        list=(List<GradeDetailBean>) getIntent().getBundleExtra("list").get("list");
        // Copies the element references, so later adds and removes on list do not change which
        // entries origin holds.
        for (int i=0;i<list.size();i++){
            origin.add(list.get(i));
        }
        Map<String, String> user = SPreference.getStoreInfo(this);
        token = user.get("token");
        initView();
    }

    private void initView() {
        txtTitle.setText("教学主管管理");
        adapter = new EditAssistAdapter(list, this, new EditAssistAdapter.AddListener() {
            @Override
            public void add() {
                startActivityForResult(new Intent(EditZhuguanActivity.this,StudentListActivity.class)
                        .putExtra("type","5"),1);
            }
        });
        // The placeholder tile; the count label subtracts one for it.
        list.add(new GradeDetailBean("   +   "));
        gvStu.setAdapter(adapter);
        // For example, two people plus the tile show 2.
        txtTotalStu.setText("总人数: " + (adapter.getCount()-1));
        // Keeps the count label in step after each notifyDataSetChanged, such as the one after
        // picking people.
        DataSetObserver observer=new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                txtTotalStu.setText("总人数: " + (adapter.getCount()-1));
            }
        };
        adapter.registerDataSetObserver(observer);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the picker started from the "+" tile.
        if (resultCode == RESULT_OK  && requestCode == 1) {
            List<GradeDetailBean> picked=(List<GradeDetailBean>) data.getBundleExtra("stus").get("stus");
            // Takes off the "+" tile so that new entries go in before it; the tile is appended
            // again after the merge.
            if (list.size()>0){
                list.remove(list.size()-1);
            }
            for (int i=0;i<picked.size();i++){
                boolean isHave=false;
                for (int j=0;j<list.size();j++){
                    // Matching is by uid only, so a person already in the grid is skipped: with
                    // list a,b and picked b,c, only c is added.
                    if (list.get(j).uid.equals(picked.get(i).uid)){
                        isHave=true;
                        break;
                    }
                }
                if (!isHave){
                    list.add(new GradeDetailBean(picked.get(i).uid,picked.get(i).nickname));
                }
            }
            list.add(new GradeDetailBean("   +   "));
            adapter.notifyDataSetChanged();
        }
    }



    @OnClick({R.id.ll_back, R.id.txt_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.txt_save:

                String add="";
                // Stops one short to skip the trailing placeholder; for example, origin a,b and
                // list a,c,+ give add "c,".
                for (int i=0;i<list.size()-1;i++){
                    boolean isNew=true;
                    for (int j=0;j<origin.size();j++){
                        if (list.get(i).uid.equals(origin.get(j).uid)){
                            isNew=false;
                            break;
                        }
                    }
                    if (isNew){
                        add=add+list.get(i).uid+",";
                    }
                }

                String del="";
                for (int i=0;i<origin.size();i++){
                    boolean has=false;
                    // Same bound here; with that example del becomes "b,", since b is no longer in
                    // the grid.
                    for (int j=0;j<list.size()-1;j++){
                        if (origin.get(i).uid.equals(list.get(j).uid)){
                            has=true;
                            break;
                        }
                    }
                    if (!has){
                        del=del+origin.get(i).uid+",";
                    }
                }

                if (!"".equals(del)){
                    // An empty add is passed unchanged, because cutting the last character of an
                    // empty string would throw; with the example this calls submitDel("b", "c").
                    submitDel(del.substring(0,del.length()-1),("".equals(add)?add:add.substring(0,add.length()-1)));
                }else if (!"".equals(add)){
                    submitAdd(add.substring(0,add.length()-1));
                }else {
                    ToastUtil.showToast("未做修改");
                    finish();
                }
                break;
        }
    }

    private void submitDel(String del, final String add){
        RequestApi.delZhuguan(token,Constant.studioId,del, new ResponseCallBack<String>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<String> bean) {
                super.onObjectResponse(bean);
                // Only code 0 goes on; for any other code this method does nothing more, so the
                // add part is not sent.
                if (bean.code==0){
                    if (!"".equals(add)){
                        submitAdd(add);
                    }else {
                        ToastUtil.showToast("编辑成功");
                        finish();
                    }
                }
            }
        });
    }

    private void submitAdd(String add){
        Log.d("dfsd",Constant.studioId+"  "+add);
        RequestApi.addZhuguan(token,Constant.studioId,add, new ResponseCallBack<String>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<String> bean) {
                super.onObjectResponse(bean);
                if (bean.code==0){
                        ToastUtil.showToast("编辑成功");
                        finish();
                }
            }
        });
    }
}
