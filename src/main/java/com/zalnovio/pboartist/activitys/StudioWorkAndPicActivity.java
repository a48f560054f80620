/*
 * Shows two paged grids for the item whose id arrives as the "pid" extra: a works grid filled by
 * getWorkList and a pictures grid filled by getPicList, which also sends a search text and a grade
 * filter. The tv_pic and tv_video tabs switch which grid is visible. A long press on a picture
 * enters a selection mode where pictures can be checked and handed to DownloadService one by one.
 * Each grid keeps its own page counter. A pull down resets the counter to 1 so the next response
 * replaces the lists, and a pull up increments it so the response is appended. Tapping a work
 * opens this same activity again with that work as the new "pid".
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.LearningResourceNewAdapter;
import com.zalnovio.pboartist.adapter.WorkListAdapter;
import com.zalnovio.pboartist.bean.Books;
import com.zalnovio.pboartist.bean.GradeBean;
import com.zalnovio.pboartist.bean.WorkListBean;
import com.zalnovio.pboartist.bean.WorkListContentBean;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.CheckUtil;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.DownloadService;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.utils.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.angmarch.views.NiceSpinner;

/**
 * Both grids are filled from network callbacks. List changes happen inside the callback, and
 * adapter refreshes are posted to the UI thread.
 */
public class StudioWorkAndPicActivity extends BaseActivity {
  private WorkListAdapter adapter;
  @BindView(R.id.tv_pic)
  TextView tvPic;
  @BindView(R.id.tv_video)
  TextView tvVideo;
  @BindView(R.id.et_search)
  EditText etSearch;
  @BindView(R.id.ll_root)
  LinearLayout llRoot;
  @BindView(R.id.ll_top)
  LinearLayout llTop;
  @BindView(R.id.txt_title)
  TextView txtTitle;
  @BindView(R.id.ll_add2)
  LinearLayout llAdd2;
  @BindView(R.id.ll_add)
  TextView llAdd;
  @BindView(R.id.pull_refresh_grid)
  PullToRefreshGridView pullRefreshGrid;
  @BindView(R.id.gv_pics)
  PullToRefreshGridView gvPics;
  @BindView(R.id.cb_all)
  CheckBox cbAll;
  @BindView(R.id.txt_cancle)
  TextView txtCancle;
  @BindView(R.id.txt_down)
  TextView txtDown;
  @BindView(R.id.ll_action)
  LinearLayout llAction;
  @BindView(R.id.spinner_or)
  NiceSpinner spinnerOr;
  @BindView(R.id.tv_title)
  NiceSpinner tvTitle;
  @BindView(R.id.ll_oo)
  LinearLayout llOO;
  @BindView(R.id.ll_tab)
  LinearLayout llTab;
  /**
   * page drives the works grid and page2 drives the pictures grid. Each is decremented back when a
   * later page comes back empty.
   */
  int page = 1, page2 = 1;
  /**
   * Indexes match positions in the works grid, which item clicks and deleteZiliao rely on.
   */
  private List<WorkListBean> listBeans = new ArrayList<>();
  private String token = "";
  private List<WorkListContentBean> listBeans2 = new ArrayList<>();
  /**
   * books feeds the pictures adapter. picList holds the full image URL for the book at the same
   * index, and getPicList fills both lists in one loop.
   */
  private List<Books> books = new ArrayList<>();
  Uri picUri;
  String picPath;
  Bitmap picBitmap = null;
  File file = null;
  private List<String> picList = new ArrayList<>();
  private LearningResourceNewAdapter learningResourceNewAdapter;
  private List<File> files = new ArrayList<>();
  /**
   * Both values go unchanged into every getPicList request. search changes only on the search
   * button, and jie changes only through the grade spinner.
   */
  String search = "", jie = "";
  /**
   * The "全部" label is added ahead of the server grades, so spinner position n is grades index n.
   */
  private List<String> grades = new ArrayList<>();

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // The bound views are used right after super.onCreate, so the layout id is assigned before
    // that call.
    contentViewId = R.layout.ac_new;
    super.onCreate(savedInstanceState);

    token = SPreference.getStoreInfo(this).get("token");
    adapter = new WorkListAdapter(this, listBeans);
    // Pads get three columns in both grids. Otherwise the layout's own column count applies.
    if (CheckUtil.isPad(this)) {
      pullRefreshGrid.getRefreshableView().setNumColumns(3);
      gvPics.getRefreshableView().setNumColumns(3);
    }
    pullRefreshGrid.setAdapter(adapter);
    txtTitle.setText(getIntent().getStringExtra("title"));

    llAdd.setVisibility(View.GONE);
    llAdd2.setVisibility(View.GONE);

    initListener();
    // Starts the works list at page 1, so the first response replaces the list.
    page = 1;
    getWorkList();

    llTab.setVisibility(View.VISIBLE);
    learningResourceNewAdapter = new LearningResourceNewAdapter(this, books);
    gvPics.setAdapter(learningResourceNewAdapter);
    getPicList();
    // Pull down resets page2 to 1, and getPicList then clears books, listBeans2 and picList. Pull
    // up asks for the next page of 30.
    gvPics.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
      @Override
      public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        page2 = 1;
        getPicList();
      }

      @Override
      public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        page2++;
        getPicList();
      }
    });

    // The grade filter is set up only when at least one of the four role flags equals "Y". For
    // anyone else jie stays "" on every request.
    if ("Y".equals(SPUtils.getInstance().getString("is_studio_admin")) || "Y".equals(SPUtils.getInstance().getString("is_studio_assistant")) || "Y".equals(SPUtils.getInstance().getString("is_studio_governor")) || "Y".equals(SPUtils.getInstance().getString("is_teacher"))) {
      RequestApi.getGradeList(token, new ResponseCallBack<GradeBean>(this) {
        @Override
        public void onObjectResponse(BaseResponseBean<GradeBean> baseResponseBean) {
          super.onObjectResponse(baseResponseBean);
          CircleLoadingDialogUtil.dismissCircleProgressDialog();
          // Grades are read only when the response code is 0. attachDataSource is posted to the UI
          // thread.
          if (baseResponseBean.code == 0) {
            grades.add("全部");
            for (int i = 0; i < baseResponseBean.data.list.length; i++) {
              grades.add(baseResponseBean.data.list[i]);
            }
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                spinnerOr.attachDataSource(grades);
              }
            });
          }
        }
      });

      spinnerOr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
          // Position 0 maps to no filter, and every other position sends the grade text as it
          // appears in grades.
          if (position == 0) jie = "";
          else
            jie = grades.get(position);
          // A filter change restarts at page 1 so getPicList replaces the pictures instead of
          // appending the filtered ones.
          page2 = 1;
          getPicList();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
      });


    }
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  private void initListener() {
    // Pull down reloads works from page 1, and pull up requests the next page. getWorkList undoes
    // the increment if that page is empty.
    pullRefreshGrid.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
      @Override
      public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        page = 1;
        getWorkList();
      }

      @Override
      public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        page++;
        getWorkList();
      }
    });

    pullRefreshGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens this activity again for the tapped work, passing its work_id as "pid" and its name
        // as the title. The "edit" extra is forwarded unchanged.
        startActivity(new Intent(StudioWorkAndPicActivity.this, StudioWorkAndPicActivity.class)
          .putExtra("class_id", "")
          .putExtra("pid", listBeans.get(position).work_id)
          .putExtra("title", listBeans.get(position).name)
          .putExtra("edit", getIntent().getStringExtra("edit"))
          .putExtra("tt", "5")
        );
      }
    });

    gvPics.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Enters selection mode. The adapter switches to type 1 and the action bar is shown with
        // its top, delete and move buttons hidden. Returning true consumes the long press.
        llAction.setVisibility(View.VISIBLE);
        learningResourceNewAdapter.setType(1);
        findViewById(R.id.txt_top).setVisibility(View.GONE);
        findViewById(R.id.txt_del).setVisibility(View.GONE);
        findViewById(R.id.txt_move).setVisibility(View.GONE);
        return true;
      }
    });

    // Checking or unchecking sets isCheck on every loaded book, not just the visible ones.
    cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
          for (int i = 0; i < books.size(); i++) {
            books.get(i).isCheck = true;
          }
          learningResourceNewAdapter.notifyDataSetChanged();
        } else {
          for (int i = 0; i < books.size(); i++) {
            books.get(i).isCheck = false;
          }
          learningResourceNewAdapter.notifyDataSetChanged();
        }
      }
    });

    // Leaves selection mode and clears every check. If cbAll was checked, setChecked(false) also
    // runs its listener, which clears the flags too. The loop covers the case where it was already
    // unchecked. The download button and the tv_pic tab reuse this through performClick.
    txtCancle.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        learningResourceNewAdapter.setType(0);
        llAction.setVisibility(View.GONE);
        cbAll.setChecked(false);
        for (int i = 0; i < books.size(); i++) {
          books.get(i).isCheck = false;
        }
        learningResourceNewAdapter.notifyDataSetChanged();
      }
    });

    txtDown.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Starts one DownloadService per checked book. The name is goods_name followed by the
        // book's index, so two books both named "cat" at indexes 0 and 2 become "cat0" and "cat2".
        boolean hasChecked = false;
        for (int i = 0; i < books.size(); i++) {
          if (books.get(i).isCheck) {
            Intent service = new Intent(StudioWorkAndPicActivity.this, DownloadService.class);
            service.putExtra("name", books.get(i).goods_name + "" + i);
            service.putExtra("url", ("".equals(SPUtils.getInstance().getString("proxy_ip", "")) ? SPUtils.getInstance().getString("pic_web_url") : "http://" + SPUtils.getInstance().getString("proxy_ip", "") + "/proxy2/" + SPUtils.getInstance().getString("pic_web_url").replace("https://", "").replace("http://", "")) + books.get(i).img);
            startService(service);
            hasChecked = true;
          }
        }
        if (hasChecked) {
          ToastUtil.showToast("图片下载中");
        }
        // Selection mode always ends after the download button, even when nothing was checked and
        // no toast was shown.
        txtCancle.performClick();
      }
    });

    gvPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The viewer receives every loaded URL plus the tapped position.
        Intent intent = new Intent(mContext, ShowPicActivity.class);
        intent.putStringArrayListExtra("urls", (ArrayList) picList);
        intent.putExtra("position", position);
        intent.putExtra("collect_type", "6");
        intent.putExtra("x_num", "3");
        intent.putExtra("y_num", "3");
        intent.putExtra("show_down", "1");
        intent.putExtra("school", "1");
        // ids joins all book ids in list order, each followed by a comma. For example, ids 4 and 9
        // give "4,9,", in the same order as the URLs.
        String ids = "";
        for (int j = 0; j < books.size(); j++) {
          ids += books.get(j).id + ",";
        }
        intent.putExtra("ids", ids);
        startActivity(intent);
      }
    });
  }

  /**
   * pos must index listBeans both when the request is sent and when the response arrives. The item
   * is removed only on code 0.
   */
  private void deleteZiliao(int pos) {
    RequestApi.deleteWork(token, listBeans.get(pos).work_id, new ResponseCallBack<String>(this) {
      @Override
      public void onObjectResponse(BaseResponseBean<String> baseResponseBean) {
        super.onObjectResponse(baseResponseBean);
        if (baseResponseBean.code == 0) {
          ToastUtil.showToast("删除成功");
          listBeans.remove(pos);
          adapter.notifyDataSetChanged();
        }
      }
    });
  }

  private void getWorkList() {
    // Requests 20 works per page for the "pid" extra.
    RequestApi.getWorkList2(token, "", page + "", "20", getIntent().getStringExtra("pid"), new ResponseCallBack<WorkListBean>(this) {
      @Override
      public void onObjectResponse(BaseResponseBean<WorkListBean> baseResponseBean) {
        super.onObjectResponse(baseResponseBean);
        // The pull indicator is stopped for every response before the code is checked, so a failed
        // load does not leave it spinning.
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            pullRefreshGrid.onRefreshComplete();
          }
        });
        if (baseResponseBean.code == 0) {
          // A null list leaves the current works and page unchanged.
          if (baseResponseBean.data.list == null) return;
          // An empty page after the first steps page back. For example, if page 3 is empty, page
          // returns to 2 and the next pull up asks for 3 again.
          if (baseResponseBean.data.list.size() == 0 && page > 1) {
            page--;
            ToastUtil.showToast("暂无更多资料了");
            return;
          }

          // Page 1 replaces the list, and later pages append to it.
          if (page == 1) {
            listBeans.clear();
          }
          listBeans.addAll(baseResponseBean.data.list);
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              adapter.notifyDataSetChanged();
              // When there are no works at all, the works grid is hidden and the pictures grid
              // widens to 6 columns on pads or 4 otherwise.
              if (listBeans.size() == 0) {
                pullRefreshGrid.setVisibility(View.GONE);
                if (CheckUtil.isPad(StudioWorkAndPicActivity.this))
                  gvPics.getRefreshableView().setNumColumns(6);
                else
                  gvPics.getRefreshableView().setNumColumns(4);
              }
            }
          });
        }
      }
    });
  }

  private void getPicList() {
    // Requests 30 pictures per page for "pid", filtered by the current search and jie values.
    RequestApi.workContent(token, getIntent().getStringExtra("pid"), page2 + "", "30", search, jie, new ResponseCallBack<WorkListContentBean>(this) {
      @Override
      public void onObjectResponse(BaseResponseBean<WorkListContentBean> baseResponseBean) {
        super.onObjectResponse(baseResponseBean);
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            gvPics.onRefreshComplete();
          }
        });
        if (baseResponseBean.code == 0) {
          if (baseResponseBean.data.list == null) return;
          // Same empty-page rule as getWorkList, applied to page2.
          if (baseResponseBean.data.list.size() == 0 && page2 > 1) {
            page2--;
            ToastUtil.showToast("暂无更多资料了");
            return;
          }

          // All three lists are cleared together so that books, listBeans2 and picList stay
          // aligned by index.
          if (page2 == 1) {
            books.clear();
            listBeans2.clear();
            picList.clear();
          }
          listBeans2.addAll(baseResponseBean.data.list);
          List<WorkListContentBean> list = baseResponseBean.data.list;
          for (int i = 0; i < list.size(); i++) {
            Books book = new Books(list.get(i).name, list.get(i).img);
            book.id = list.get(i).id;
            books.add(book);
            // Builds the URL with the same proxy rule as the download button, so the viewer and
            // downloads use the same address.
            picList.add(("".equals(SPUtils.getInstance().getString("proxy_ip", "")) ? SPUtils.getInstance().getString("pic_web_url") : "http://" + SPUtils.getInstance().getString("proxy_ip", "") + "/proxy2/" + SPUtils.getInstance().getString("pic_web_url").replace("https://", "").replace("http://", "")) + list.get(i).img);
          }
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              learningResourceNewAdapter.notifyDataSetChanged();
            }
          });
        }
      }
    });
  }

  @OnClick({R.id.ll_back, R.id.tv_pic, R.id.btn_search, R.id.tv_video})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      // Shows the pictures grid and its top bar. llRoot appears only for the same four roles that
      // get the grade spinner.
      case R.id.tv_video:
        tvVideo.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
        tvVideo.setBackground(mContext.getResources().getDrawable(R.drawable.news_right_passed));
        tvPic.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
        tvPic.setBackground(mContext.getResources().getDrawable(R.drawable.news_left_leave));
        gvPics.setVisibility(View.VISIBLE);
        llTop.setVisibility(View.VISIBLE);
        pullRefreshGrid.setVisibility(View.GONE);
        if ("Y".equals(SPUtils.getInstance().getString("is_studio_admin")) || "Y".equals(SPUtils.getInstance().getString("is_studio_assistant")) || "Y".equals(SPUtils.getInstance().getString("is_studio_governor")) || "Y".equals(SPUtils.getInstance().getString("is_teacher"))) {
          llRoot.setVisibility(View.VISIBLE);
        }
        break;
      // Shows the works grid, hides the picture controls and leaves selection mode, so checks
      // don't persist into a later visit.
      case R.id.tv_pic:
        tvVideo.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
        tvVideo.setBackground(mContext.getResources().getDrawable(R.drawable.news_right_leave));
        tvPic.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
        tvPic.setBackground(mContext.getResources().getDrawable(R.drawable.news_left_passed));
        gvPics.setVisibility(View.GONE);
        llTop.setVisibility(View.GONE);
        pullRefreshGrid.setVisibility(View.VISIBLE);
        llRoot.setVisibility(View.GONE);
        txtCancle.performClick();
        break;
      case R.id.ll_back:
        finish();
        break;
      // Applies the typed search from page 1 while keeping the current grade filter.
      case R.id.btn_search:
        search = etSearch.getText().toString();
        page2 = 1;
        getPicList();
        break;
    }
  }
}
