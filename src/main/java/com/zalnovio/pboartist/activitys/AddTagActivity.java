/*
 * Collects free-text tags from the user, shows them as removable chips in a flow layout, and sends
 * them to the server for the ids passed in the intent. The tags list is shared by the add button,
 * the adapter's delete buttons and doAction. Each change is followed by notifyDataChanged so the
 * layout redraws. On a success code the activity returns RESULT_OK to its caller and finishes.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.utils.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class AddTagActivity extends BaseActivity {
    @BindView(R.id.et_tag)
    EditText etTag;
    @BindView(R.id.fl_skill)
    TagFlowLayout flSkill;
    private LayoutInflater inflater;
    /**
     * Read once in onCreate from the stored login info and sent with the request.
     */
    private String token="";
    /**
     * Backing list of the adapter; it is edited in place so the adapter sees every change.
     */
    private List<String> tags=new ArrayList<>();
    private MyTagAdapter tagAdapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_addtag;
        super.onCreate(savedInstanceState);
        inflater=LayoutInflater.from(this);
        token=SPreference.getStoreInfo(this).get("token");
        tagAdapter=new MyTagAdapter(tags);
        flSkill.setAdapter(tagAdapter);
    }

    @OnClick({R.id.ll_back, R.id.btn_add,R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_add:
                // Input is trimmed, and blank or whitespace-only input is rejected with a toast,
                // leaving the list unchanged. Duplicates are not checked, so the same tag can be
                // added twice.
                if(TextUtils.isEmpty(etTag.getText().toString().trim())){
                    ToastUtil.showToast("请输入标签");
                    return;
                }
                tags.add(etTag.getText().toString().trim());
                tagAdapter.notifyDataChanged();
                etTag.setText("");
                break;
            case R.id.btn_ok:
                // Refusing an empty list also keeps doAction from cutting a character off an empty
                // joined string.
                if(tags.size()==0){
                    ToastUtil.showToast("未添加标签");
                    return;
                }
                doAction();
                break;
        }
    }

    private void doAction() {
        // Builds a comma-terminated string. For example, tags "art" and "music" give "art,music,",
        // and the substring below trims it to "art,music".
        String joined="";
        for (int i=0;i<tags.size();i++){
            joined+=tags.get(i)+",";
        }
        // The ids extra has its last character dropped the same way, on the expectation that it
        // ends with a separator; both strings are cut to length minus one.
        RequestApi.changeMark(token, this.getIntent().getStringExtra("ids").substring(0,this.getIntent().getStringExtra("ids").length()-1), joined.substring(0,joined.length()-1), new ResponseCallBack<String>(this){
            @Override
            public void onObjectResponse(BaseResponseBean<String> beanResponse) {
                super.onObjectResponse(beanResponse);
                if(beanResponse.code==0){
                    ToastUtil.showToast("设置成功");
                    // setResult and finish run through runOnUiThread. A non-zero code leaves the
                    // activity open with its tags kept.
                    AddTagActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent=new Intent();
                            AddTagActivity.this.setResult(RESULT_OK,intent);
                            AddTagActivity.this.finish();
                        }
                    });
                }
            }
        });
    }

    /**
     * Renders each tag as an inflated item view showing its text and a delete icon.
     */
    class MyTagAdapter extends  TagAdapter{

        public MyTagAdapter(List list) {
            super(list);
        }

        @Override
        public View getView(FlowLayout flowLayout, final int position, Object o) {
            View view=inflater.inflate(R.layout.item_text_tag,flowLayout,false);
            ((TextView)view.findViewById(R.id.txt_tag)).setText(o.toString());
            view.findViewById(R.id.img_del).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the index captured when this item view was built. Removal is by
                    // that index, and the whole layout is then redrawn so the remaining items get
                    // fresh positions.
                    tags.remove(position);
                    notifyDataChanged();
                }
            });
            return view;
        }
    }
}
