package com.zalnovio.pboartist.network;

import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.zalnovio.pboartist.ActivityManager;
import com.zalnovio.pboartist.ApplicationApp;
import com.zalnovio.pboartist.bean.Article;
import com.zalnovio.pboartist.bean.Banner;
import com.zalnovio.pboartist.bean.ClassBean;
import com.zalnovio.pboartist.bean.ClassDetailBean;
import com.zalnovio.pboartist.bean.ClassStudentBean;
import com.zalnovio.pboartist.bean.ClassTableBean;
import com.zalnovio.pboartist.bean.CollectInfo;
import com.zalnovio.pboartist.bean.CountBean;
import com.zalnovio.pboartist.bean.GradeBean;
import com.zalnovio.pboartist.bean.GradeDetailBean;
import com.zalnovio.pboartist.bean.IsCollect;
import com.zalnovio.pboartist.bean.MsgDetailBean;
import com.zalnovio.pboartist.bean.MyInfo;
import com.zalnovio.pboartist.bean.NewPicCatBean;
import com.zalnovio.pboartist.bean.PicCommentBean;
import com.zalnovio.pboartist.bean.SchoolListBean;
import com.zalnovio.pboartist.bean.SearchPicBean;
import com.zalnovio.pboartist.bean.SetBean;
import com.zalnovio.pboartist.bean.Signin;
import com.zalnovio.pboartist.bean.StuPicBean;
import com.zalnovio.pboartist.bean.StudioCountBean;
import com.zalnovio.pboartist.bean.StudioVideoBean;
import com.zalnovio.pboartist.bean.SusheLouBean;
import com.zalnovio.pboartist.bean.Teacher;
import com.zalnovio.pboartist.bean.TeacherAboutBean;
import com.zalnovio.pboartist.bean.Video;
import com.zalnovio.pboartist.bean.WorkListBean;
import com.zalnovio.pboartist.bean.WorkListContentBean;
import com.zalnovio.pboartist.utils.CheckUtil;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * Static entry points for the app's HTTP calls. Each method builds an HttpInterfance service
 * through ServiceGenerator, queues one asynchronous call and returns at once. The result or
 * failure reaches the caller only through callBack. Many methods first open a circular progress
 * dialog, and nothing in this class closes it, so closing it is left to the response path.
 */
public class RequestApi {
    public static void getRegisterCode(String phone, ResponseCallBack<String> callBack) {
        // currentActivity() is read when the request starts, so the dialog belongs to whichever
        // activity is on top at that moment. The dialog is opened before the call is queued.
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "获取中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .getRegisterCode(phone)
                .enqueue(callBack);
    }

    public static void getForgetPsdCode(String phone, ResponseCallBack<String> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "获取中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .getForgetPsdCode(phone)
                .enqueue(callBack);
    }

    /**
     * Like the other methods ending in 2 in this class, this sends the same arguments as its
     * counterpart but calls a separate interface method. The caller chooses which one to use.
     */
    public static void getForgetPsdCode2(String phone, ResponseCallBack<String> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "获取中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .getForgetPsdCode2(phone)
                .enqueue(callBack);
    }

    /**
     * findBackPsd calls getBackPsd, and findBackPsd2 calls getBackPsd2.
     */
    public static void findBackPsd(String phone, String code, String psd, ResponseCallBack<String> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "找回中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .getBackPsd(phone, code, psd)
                .enqueue(callBack);
    }

    public static void findBackPsd2(String phone, String code, String psd, ResponseCallBack<String> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "找回中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .getBackPsd2(phone, code, psd)
                .enqueue(callBack);
    }


    public static void getMyInfo(String userId, ResponseCallBack<MyInfo> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "加载中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .getMyInfo(userId)
                .enqueue(callBack);
    }

    public static void searchImg(String studioId, String key, String isPublic, ResponseCallBack<SearchPicBean> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "加载中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .searchImg(studioId, key, isPublic)
                .enqueue(callBack);
    }

    public static void searchImgTeach(String studioId, String key, String page, ResponseCallBack<SearchPicBean> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "加载中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .searchImgTeach(studioId, key, page)
                .enqueue(callBack);
    }


    public static void searchImgMixData(String userId, String key, String page,
                                        ResponseCallBack<SearchPicBean> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "加载中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .searchImgMixData(userId, key, page)
                .enqueue(callBack);
    }


    public static void getChangePhoneCode(String phone, ResponseCallBack<String> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "获取中...");
        ServiceGenerator.createService(HttpInterfance.class).getPhoneChangeCode(phone).enqueue(callBack);
    }


    public static void getChangePhoneCode2(String phone, ResponseCallBack<String> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "获取中...");
        ServiceGenerator.createService(HttpInterfance.class).getPhoneChangeCode2(phone).enqueue(callBack);
    }


    public static void changePhone(String userId, String phone, String code, ResponseCallBack<String> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "加载中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .changePhone(userId, phone, code)
                .enqueue(callBack);
    }

    public static void changePhone2(String userId, String phone, String code, ResponseCallBack<String> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "加载中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .changePhone2(userId, phone, code)
                .enqueue(callBack);
    }


    /**
     * newPsd and confirmPsd are not compared here. Both are sent exactly as given.
     */
    public static void changePsd(String userId, String oldPsd, String newPsd, String confirmPsd, ResponseCallBack<String> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "修改中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .changePsd(userId, oldPsd, newPsd, confirmPsd)
                .enqueue(callBack);
    }

    public static void changePsd2(String userId, String oldPsd, String newPsd, String confirmPsd,
                                  ResponseCallBack<String> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "修改中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .changePsd2(userId, oldPsd, newPsd, confirmPsd)
                .enqueue(callBack);
    }


    /**
     * This goes to aboutUs. getArticleContent2 and getArticleContent3 go to aboutUs2 and aboutUs3
     * respectively.
     */
    public static void getArticleContent(String id, ResponseCallBack<Article> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "加载中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .aboutUs(id)
                .enqueue(callBack);
    }

    public static void getArticleContent2(String id, ResponseCallBack<Article> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "加载中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .aboutUs2(id)
                .enqueue(callBack);
    }

    public static void getArticleContent3(String id, ResponseCallBack<Article> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "加载中...");
        // "1" and "100" are fixed, so callers of getArticleContent3 can pass only the id.
        ServiceGenerator.createService(HttpInterfance.class)
                .aboutUs3(id, "1", "100")
                .enqueue(callBack);
    }


    public static void outLogin(String master, ResponseCallBack<String> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "退出中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .outLogin(master)
                .enqueue(callBack);
    }

    public static void outLogin2(String master, ResponseCallBack<String> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "退出中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .outLogin2(master)
                .enqueue(callBack);
    }

    public static void addGroup(String groupId, String uid, ResponseCallBack<String> callBack) {
        // The dialog text is only "...", unlike the labelled messages elsewhere.
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "...");
        ServiceGenerator.createService(HttpInterfance.class)
                .addGroupMember(groupId, uid)
                .enqueue(callBack);
    }


    public static void saveInfo(String uid, String studentId, String userName, String sex, String birth, String nation,
                                ResponseCallBack<String> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "保存中...");
        // Only six values come from the caller. The other eleven are read from SPUtils at the
        // moment this runs, so they must already be stored before saving; otherwise whatever
        // SPUtils returns for a missing key is sent instead. The arguments are positional and
        // follow the interface order, which places parent_m_phone before parent_f_phone and then
        // parent_f. Rearranging them into tidy pairs would put each value into a different field.
        ServiceGenerator.createService(HttpInterfance.class)
                .saveInfo(uid, studentId, userName, sex, birth, nation, SPUtils.getInstance().getString("school"),
                        SPUtils.getInstance().getString("leave_school_date"), SPUtils.getInstance().getString("admission_date"),
                        SPUtils.getInstance().getString("parent_m"), SPUtils.getInstance().getString("parent_m_phone"),
                        SPUtils.getInstance().getString("parent_f_phone"), SPUtils.getInstance().getString("parent_f"),
                        SPUtils.getInstance().getString("parent_o"), SPUtils.getInstance().getString("parent_o_phone"),
                        SPUtils.getInstance().getString("detail_address"), SPUtils.getInstance().getString("id_num"))
                .enqueue(callBack);
    }


    public static void feedback(String realname, String phone, String content, String uid,
                                ResponseCallBack<String> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "提交中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .feedBack(realname, phone, content, uid)
                .enqueue(callBack);
    }


    public static void getArticleList(String studioId, String type, String page, String limit, ResponseCallBack<Article> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "获取中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .getArticleList(studioId, type, page, limit)
                .enqueue(callBack);
    }

    public static void articleCatList(String studioId, ResponseCallBack<NewPicCatBean> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "获取中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .articleCatList(studioId)
                .enqueue(callBack);
    }


    public static void getTeacherLists(String studioId, String schoolId, String page,
                                       ResponseCallBack<Teacher> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "获取中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .getTeacherLists(studioId, schoolId, page)
                .enqueue(callBack);
    }

    public static void getStudioTeacherLists(String studioId, String page, String keyWord,
                                             ResponseCallBack<Teacher> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "获取中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .getStudioTeacherLists(studioId, page, keyWord)
                .enqueue(callBack);
    }

    public static void getVideoLists(String studioId, String odr, String page, String limit, String type,
                                     ResponseCallBack<Video> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "获取中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .getVideos(studioId, odr, page, limit, type)
                .enqueue(callBack);
    }


    public static void getVideosByArea(String studioId, String areaId, String odr, String page, String limit, String type,
                                       ResponseCallBack<Video> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "获取中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .getVideosByArea(studioId, areaId, odr, page, limit, type)
                .enqueue(callBack);
    }


    public static void set(ResponseCallBack<SetBean> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "获取中...");
        // The argument is fixed at "5", and set2 sends "3" to set2. Neither method takes any input
        // besides the callback.
        ServiceGenerator.createService(HttpInterfance.class)
                .set("5")
                .enqueue(callBack);
    }

    public static void set2(ResponseCallBack<SetBean> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "获取中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .set2("3")
                .enqueue(callBack);
    }


    /**
     * This opens no progress dialog, unlike getVideoLists and getVideosByArea above.
     */
    public static void getVideoCollectLists(String studioId, String odr, String page, String limit,
                                            ResponseCallBack<Video> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getCollectVideos(studioId, odr, page, limit)
                .enqueue(callBack);
    }


    public static void getSigninList(String studioId, String page, String date, ResponseCallBack<Signin> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "加载中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .getSigninLists(studioId, page, date)
                .enqueue(callBack);
    }


    public static void doSignIn(String id, ResponseCallBack<String> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "签到中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .doSignIn(id)
                .enqueue(callBack);
    }


    public static void getBanner(String studioId, ResponseCallBack<Banner> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "获取中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .getBanner(studioId)
                .enqueue(callBack);
    }


    /**
     * The four-argument form calls collectPic. The two-argument overload below calls
     * workcollectPic instead.
     */
    public static void collectPic(String uid, String picId, String page, String type, ResponseCallBack<String> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "获取中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .collectPic(uid, picId, page, type)
                .enqueue(callBack);
    }


    /**
     * This has the same name as the four-argument collectPic, but it calls workcollectPic and
     * sends no page or type. The argument count alone decides which endpoint is hit.
     */
    public static void collectPic(String uid, String picId, ResponseCallBack<String> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "获取中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .workcollectPic(uid, picId)
                .enqueue(callBack);
    }//我的作业收藏

    /**
     * isCollectPic and isWorkCollectPic take the same page and mine arguments and call separate
     * interface methods.
     */
    public static void isCollectPic(String page, String mine, ResponseCallBack<IsCollect> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "获取中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .isCollectPic(page, mine)
                .enqueue(callBack);
    }


    public static void isWorkCollectPic(String page, String mine, ResponseCallBack<IsCollect> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "获取中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .isWorkCollectPic(page, mine)
                .enqueue(callBack);
    }


    public static void getWorkContentMsg(String workID, ResponseCallBack<MsgDetailBean> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "获取中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .getWorkContentMsg(workID)
                .enqueue(callBack);
    }


    /**
     * cancleCollectPic and cancleCollectPic2 send the same uid and page arguments to separate
     * interface methods.
     */
    public static void cancleCollectPic(String uid, String page, ResponseCallBack<String> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "获取中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .cancleCollectPic(uid, page)
                .enqueue(callBack);
    }


    public static void cancleCollectPic2(String uid, String page, ResponseCallBack<String> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "获取中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .cancleCollectPic2(uid, page)
                .enqueue(callBack);
    }

    /**
     * page is an int here, while most other methods take page as a String. From this method
     * through getClassTable, no progress dialog is opened. getBannerList and delBanner further
     * down open one again.
     */
    public static void getCollectList(String studioId, int page, String keyword, String catId, String size,
                                      ResponseCallBack<CollectInfo> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getCollectPicList(studioId, page, keyword, catId, size)
                .enqueue(callBack);
    }

    public static void getWorkCollectPicList(String studioId, int page, String catId,
                                             ResponseCallBack<CollectInfo> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getWorkCollectPicList(studioId, page, catId)
                .enqueue(callBack);
    }

    /**
     * This matches getCollectList argument for argument, but it calls getCollectPicList2.
     */
    public static void getCollectList2(String studioId, int page, String keyword, String catId, String size,
                                       ResponseCallBack<CollectInfo> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getCollectPicList2(studioId, page, keyword, catId, size)
                .enqueue(callBack);
    }


    public static void getClassInfo(String studioId, String grade, String schoolId, String termId, String page, ResponseCallBack<ClassBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getClassInfo(studioId, grade, schoolId, termId, page)
                .enqueue(callBack);
    }

    public static void getClassInfoByUser(String schoolId, String termId, String page, String dd,
                                          ResponseCallBack<ClassBean> callBack) {
        // Four role flags from SPUtils pick the endpoint. If any one of them equals exactly "Y",
        // the request goes to getClassInfoByUser with dd. If none does, it goes to
        // getClassInfoByUser2 and dd is dropped. Writing "Y".equals(...) means a missing flag
        // cannot throw here. The flags are read again on every call, so a role change stored in
        // SPUtils takes effect on the next request.
        if ("Y".equals(SPUtils.getInstance().getString("is_studio_governor")) || "Y".equals(SPUtils.getInstance().getString("is_studio_admin")) ||
                "Y".equals(SPUtils.getInstance().getString("is_studio_assistant")) || "Y".equals(SPUtils.getInstance().getString("is_teacher"))) {
            ServiceGenerator.createService(HttpInterfance.class)
                    .getClassInfoByUser(schoolId, termId, page, dd)
                    .enqueue(callBack);
        } else {
            ServiceGenerator.createService(HttpInterfance.class)
                    .getClassInfoByUser2(schoolId, termId, page)
                    .enqueue(callBack);
        }
    }

    public static void getClassInfoByUid(String grade, String schoolId, String termId,
                                         ResponseCallBack<ClassBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getClassInfoByUid(grade, schoolId, termId)
                .enqueue(callBack);
    }


    /**
     * This overload appends search and calls the six-argument getClassInfo on the interface. The
     * overload without search calls the five-argument form.
     */
    public static void getClassInfo(String studioId, String grade, String schoolId, String termId, String page, String search, ResponseCallBack<ClassBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getClassInfo(studioId, grade, schoolId, termId, page, search)
                .enqueue(callBack);
    }

    public static void getClassZhuguan(String studioId, String grade, String schoolId, ResponseCallBack<ClassBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getClassZhuguan(studioId, grade, schoolId)
                .enqueue(callBack);
    }

    public static void getClassZhuguanList(String studioId, String grade, String schoolId,
                                           ResponseCallBack<ClassBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getClassZhuguanList(studioId, grade, schoolId)
                .enqueue(callBack);
    }


    public static void getGradeList(String studioId, ResponseCallBack<GradeBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getGradeList(studioId)
                .enqueue(callBack);
    }


    public static void getTeacherPicAndKJ(String studioId, String schoolId,
                                          ResponseCallBack<TeacherAboutBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getTeacherPicAndKJ(studioId, schoolId)
                .enqueue(callBack);
    }


    public static void getTopTeacherWorkList(String studioId, String schoolId,
                                             ResponseCallBack<TeacherAboutBean> callBack) {
        // "10" is fixed as the third argument, so callers cannot change it.
        ServiceGenerator.createService(HttpInterfance.class)
                .getTopTeacherWorkList(studioId, schoolId, "10")
                .enqueue(callBack);
    }


    public static void getStudioCount(String studioId, ResponseCallBack<StudioCountBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getStudioCount(studioId)
                .enqueue(callBack);
    }


    public static void getGradeMemeber(String studioId, String grade, String className,
                                       String termId, String page, ResponseCallBack<GradeDetailBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getMemberByGrade(studioId, grade, className, termId, page)
                .enqueue(callBack);
    }

    /**
     * getStudioMember has three overloads: this one, one adding gradeId, and one adding gradeId,
     * classId and type. Each calls the interface overload with the same arguments, so the caller's
     * argument count selects the request.
     */
    public static void getStudioMember(String studioId, String termId, String page, ResponseCallBack<GradeDetailBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getStudioMember(studioId, termId, page)
                .enqueue(callBack);
    }

    public static void getStudioMember(String studioId, String termId, String page, String gradeId, ResponseCallBack<GradeDetailBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getStudioMember(studioId, termId, page, gradeId)
                .enqueue(callBack);
    }

    public static void getStudioMember(String studioId, String termId, String page, String gradeId, String classId, String type,
                                       ResponseCallBack<GradeDetailBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getStudioMember(studioId, termId, page, gradeId, classId, type)
                .enqueue(callBack);
    }

    /**
     * This is the same as the six-argument getStudioMember plus quarter, but it calls
     * getStudioMember2.
     */
    public static void getStudioMember2(String studioId, String termId, String page, String gradeId, String classId,
                                        String type, String quarter, ResponseCallBack<GradeDetailBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getStudioMember2(studioId, termId, page, gradeId, classId, type, quarter)
                .enqueue(callBack);
    }

    public static void getSusheLou(String id, String studioId, String termId, ResponseCallBack<SusheLouBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getSusheLou(id, studioId, termId)
                .enqueue(callBack);
    }


    public static void getFloor(String id, String studioId, String termId, ResponseCallBack<SusheLouBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getFloor(id, studioId, termId)
                .enqueue(callBack);
    }


    public static void getRoom(String id, String studioId, String termId, ResponseCallBack<SusheLouBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getRoom(id, studioId, termId)
                .enqueue(callBack);
    }

    public static void getRoomStu(String id, String studioId, String termId, ResponseCallBack<SusheLouBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getRoomStu(id, studioId, termId)
                .enqueue(callBack);
    }


    public static void getRoomRecord(String id, String studioId, String termId, String grade, String className, ResponseCallBack<SusheLouBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getRoomRecord(id, studioId, termId, grade, className)
                .enqueue(callBack);
    }


    public static void getDianMingRecord(String id, String studioId, String termId, String gradeId, String classId,
                                         ResponseCallBack<SusheLouBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getDianMingRecord(id, studioId, termId, gradeId, classId)
                .enqueue(callBack);
    }


    public static void statisticsByMonth(String id, String startTime, String endTime, ResponseCallBack<SusheLouBean> callBack) {
        // The interface receives startTime, endTime, id, which is not the order of this method's
        // parameters. When either signature changes, keep this mapping.
        ServiceGenerator.createService(HttpInterfance.class)
                .statisticsByMonth(startTime, endTime, id)
                .enqueue(callBack);
    }

    public static void statisticsByCourse(String id, String startTime, String endTime, String termId, ResponseCallBack<SusheLouBean> callBack) {
        // The interface order is startTime, termId, id, endTime, so all four values are shuffled
        // relative to this method's parameters. Matching is by position only, so check it against
        // the interface before touching either side.
        ServiceGenerator.createService(HttpInterfance.class)
                .statisticsByCourse(startTime, termId, id, endTime)
                .enqueue(callBack);
    }

    public static void getDianMingRecord2(String id, String studioId, String termId, String gradeId, String classId,
                                          String page, ResponseCallBack<SusheLouBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getDianMingRecord2(id, studioId, termId, gradeId, classId, page)
                .enqueue(callBack);
    }


    public static void addClass(String className, String studioId, String gradeId, String termId,
                                String name, String phone, String nameTeacherName, ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .addClass(className, studioId, gradeId, termId, name, phone, nameTeacherName)
                .enqueue(callBack);
    }


    public static void classDetail(String classId, ResponseCallBack<ClassDetailBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .classDetail(classId)
                .enqueue(callBack);
    }


    public static void editClass(String className, String classId, String studioId, String gradeId, String termId,
                                 String name, String phone, String nameTeacherName, ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .editClass(className, classId, studioId, gradeId, termId, name, phone, nameTeacherName)
                .enqueue(callBack);
    }


    public static void deleteBj(String name, String classId, String studioId, ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .deleteClass(name, classId, studioId)
                .enqueue(callBack);
    }

    public static void getClassStudent(String classId, ResponseCallBack<ClassStudentBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getClassStudent(classId)
                .enqueue(callBack);
    }

    public static void getClassStudent(String classId, String star, ResponseCallBack<ClassStudentBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getClassStudent(classId, star)
                .enqueue(callBack);
    }

    public static void getClassStudent3(String studioId, String classId,
                                        ResponseCallBack<ClassStudentBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getClassStudent3(studioId, classId)
                .enqueue(callBack);
    }

    /**
     * The last argument is always "20", whatever the device. getClassStudent3 with a page switches
     * between "30" and "20".
     */
    public static void getClassStudent4(String studioId, String classId, String page,
                                        ResponseCallBack<ClassStudentBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getClassStudent4(studioId, classId, page, "20")
                .enqueue(callBack);
    }

    /**
     * This calls getClassStudent2 with the same two arguments as the two-argument
     * getClassStudent3. Only the interface method differs.
     */
    public static void getClassStudent2(String studioId, String classId,
                                        ResponseCallBack<ClassStudentBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getClassStudent2(studioId, classId)
                .enqueue(callBack);
    }

    /**
     * The last argument is "30" when CheckUtil.isPad reports true for the application context, and
     * "20" otherwise. It is checked on each call, and because it uses the application context it
     * does not depend on any activity. The two-argument getClassStudent3 above sends neither page
     * nor this value.
     */
    public static void getClassStudent3(String studioId, String classId, String page,
                                        ResponseCallBack<ClassStudentBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getClassStudent3(studioId, classId, page, CheckUtil.isPad(ApplicationApp.getContext()) ? "30" : "20")
                .enqueue(callBack);
    }

    public static void addClassStudent(String studioId, String classId, String studentId,
                                       ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .addClassStudent(studioId, classId, studentId)
                .enqueue(callBack);
    }

    public static void delClassStudent(String studioId, String classId, String studentId,
                                       ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .delClassStudent(studioId, classId, studentId)
                .enqueue(callBack);
    }

    public static void editZhuguanClass(String studioId, String grade, String classId, String schoolId,
                                        ResponseCallBack<String> callBack) {
        // classId is passed before grade, which reverses their order in this method's parameter
        // list. The interface matches by position, so this order must stay in step with it.
        ServiceGenerator.createService(HttpInterfance.class)
                .editZhuguanClass(studioId, classId, grade, schoolId)
                .enqueue(callBack);
    }

    public static void getWorkList2(String studioId, String classId, String page, String typeCode,
                                    String startDate, ResponseCallBack<WorkListBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getWorkList2(studioId, classId, page, typeCode, startDate)
                .enqueue(callBack);
    }

    public static void getWorkList(String studioId, String classId, String page, String typeCode, ResponseCallBack<WorkListBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getWorkList(studioId, classId, page, typeCode)
                .enqueue(callBack);
    }


    public static void getStudioStudentDataImgCatList(String studioId, String studentId, String page,
                                                      ResponseCallBack<WorkListBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getStudioStudentDataImgCatList(studioId, studentId, page)
                .enqueue(callBack);
    }


    public static void getStudioStudentDataVideoCat(String studioId, String studentId, String page,
                                                    ResponseCallBack<WorkListBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getStudioStudentDataVideoCat(studioId, studentId, page)
                .enqueue(callBack);
    }


    public static void addStudioStudentDataImgCat(String studioId, String studentId, String name,
                                                  ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .addStudioStudentDataImgCat(studioId, studentId, name)
                .enqueue(callBack);
    }


    public static void addStudioStudentDataVideoCat(String studioId, String studentId, String name,
                                                    ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .addStudioStudentDataVideoCat(studioId, studentId, name)
                .enqueue(callBack);
    }


    public static void getWorkListStudio(String studioId, String type, String keyWord, String page, ResponseCallBack<WorkListBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getWorkListStudio(studioId, type, keyWord, page)
                .enqueue(callBack);
    }


    public static void workDetail(String workId, ResponseCallBack<ClassDetailBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .workDetail(workId)
                .enqueue(callBack);
    }

    public static void addWork(String studioId, String typeCode, String name, String time, String grade, String className,
                               String studentId, String remarks, String extra, String extra2, ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .addWork(studioId, typeCode, name, time, grade, className, studentId, remarks, extra, extra2)
                .enqueue(callBack);
    }

    public static void loginLog(String id, String type, ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .loginLog(id, type)
                .enqueue(callBack);
    }

    public static void deleteWork(String studioId, String workId, ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .deleteWork(studioId, workId)
                .enqueue(callBack);
    }


    public static void delStudioStudentDataImgCat(String studioId, String id, ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .delStudioStudentDataImgCat(studioId, id)
                .enqueue(callBack);
    }


    public static void delStudioStudentDataVideoCat(String studioId, String id, ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .delStudioStudentDataVideoCat(studioId, id)
                .enqueue(callBack);
    }


    public static void editWork(String studioId, String title, String content, String work_id,
                                String typeCode, String startDate, String endDate, String extra, ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .editWork(studioId, title, content, work_id, typeCode, startDate, endDate, extra)
                .enqueue(callBack);
    }


    /**
     * With ten values this calls editWork2. The eleven-value overload below calls editWork3.
     */
    public static void editWork2(String studioId, String title, String content, String work_id,
                                 String typeCode, String startDate, String endDate, String extra, String extra2,
                                 String extra3, ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .editWork2(studioId, title, content, work_id, typeCode, startDate, endDate, extra, extra2, extra3)
                .enqueue(callBack);
    }

    /**
     * This overload differs from the one above only by the trailing extra4, yet it calls editWork3
     * rather than editWork2. Adding or dropping one trailing argument at a call site therefore
     * switches the endpoint with no compile error.
     */
    public static void editWork2(String studioId, String title, String content, String work_id,
                                 String typeCode, String startDate, String endDate, String extra, String extra2,
                                 String extra3, String extra4, ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .editWork3(studioId, title, content, work_id, typeCode, startDate, endDate, extra, extra2, extra3, extra4)
                .enqueue(callBack);
    }


    public static void editStudioStudentDataImgCat(String studioId, String name, String id, ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .editStudioStudentDataImgCat(studioId, name, id)
                .enqueue(callBack);
    }


    public static void editStudioStudentDataVideoCat(String studioId, String name, String id, ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .editStudioStudentDataVideoCat(studioId, name, id)
                .enqueue(callBack);
    }


    public static void workContent(String workId, String jurisdiction, String studioId, String page,
                                   ResponseCallBack<WorkListContentBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getWorkContentList(workId, jurisdiction, studioId, page)
                .enqueue(callBack);
    }

    /**
     * With pageSize and type this calls getWorkContentList2. The four-argument workContent calls
     * getWorkContentList.
     */
    public static void workContent(String workId, String jurisdiction, String studioId, String page, String pageSize, String type,
                                   ResponseCallBack<WorkListContentBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getWorkContentList2(workId, jurisdiction, studioId, page, pageSize, type)
                .enqueue(callBack);
    }


    public static void getStudentImgList(String studioId, String jurisdiction, String teacherName, String page,
                                         ResponseCallBack<WorkListContentBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getStudentImgList(studioId, jurisdiction, teacherName, page)
                .enqueue(callBack);
    }


    public static void getStudentVideoList(String studioId, String jurisdiction, String teacherName, String page,
                                           ResponseCallBack<WorkListContentBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getStudentVideoList(studioId, jurisdiction, teacherName, page)
                .enqueue(callBack);
    }

    public static void getPicComment(String studioId, String grade, String termId, String schoolId,
                                     ResponseCallBack<PicCommentBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getPicComment(studioId, grade, termId, schoolId)
                .enqueue(callBack);
    }


    public static void addWorkContent(String studioId, String grade, String termId, Map<String, RequestBody> map,
                                      ResponseCallBack<String> callBack) {
        // This debug line joins grade and termId with no separator. For example, studioId "7",
        // grade "3" and termId "12" print as "7 312". The map of RequestBody parts is handed to
        // the interface as the caller built it.
        Log.d("httpl", studioId + " " + grade + termId);
        ServiceGenerator.createService(HttpInterfance.class)
                .addWorkContent(studioId, grade, termId, map)
                .enqueue(callBack);
    }

    public static void getStudioCollectList(String listId, int page, String keyword, String type, String size,
                                            ResponseCallBack<CollectInfo> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getStudioCollectList(listId, page, keyword, type, size)
                .enqueue(callBack);
    }


    public static void publicPic(String className, String classId, ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .publicPic(className, classId)
                .enqueue(callBack);
    }


    public static void disPublicPic(String className, String classId, ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .disPublicPic(className, classId)
                .enqueue(callBack);
    }


    public static void changeParent(String className, String classId, String studioId,
                                    ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .changeParent(className, classId, studioId)
                .enqueue(callBack);
    }


    public static void changeTop(String className, String classId, ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .changeTop(className, classId)
                .enqueue(callBack);
    }

    public static void moveAll(String className, String classId, String classStr, String remark,
                               ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .moveAll(className, classId, classStr, remark)
                .enqueue(callBack);
    }


    public static void changeMark(String className, String classId, String classStr,
                                  ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .changeMark(className, classId, classStr)
                .enqueue(callBack);
    }


    public static void deleteImg(String className, String classId, ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .deleteImg(className, classId)
                .enqueue(callBack);
    }


    public static void delStudioStudentDataImg(String className, String classId, ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .delStudioStudentDataImg(className, classId)
                .enqueue(callBack);
    }


    public static void delStudioStudentDataVideo(String className, String classId, ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .delStudioStudentDataVideo(className, classId)
                .enqueue(callBack);
    }


    public static void deletePicComment(String className, String classId, ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .deletePicComment(className, classId)
                .enqueue(callBack);
    }


    public static void getAssistant(String className, ResponseCallBack<GradeDetailBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getAssistant(className)
                .enqueue(callBack);
    }

    public static void loginStatistics(String id, String studioId, ResponseCallBack<CountBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .loginStatistics(id, studioId)
                .enqueue(callBack);
    }

    public static void getZhuguanList(String className, ResponseCallBack<GradeDetailBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getZhuguanList(className)
                .enqueue(callBack);
    }


    public static void addAssistant(String className, String classId, String studioId,
                                    ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .addAssistant(className, classId, studioId)
                .enqueue(callBack);
    }


    public static void addZhuguan(String className, String classId, String studioId,
                                  ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .addZhuguan(className, classId, studioId)
                .enqueue(callBack);
    }


    public static void delAssistant(String className, String classId, String studioId,
                                    ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .delAssistant(className, classId, studioId)
                .enqueue(callBack);
    }


    public static void delZhuguan(String className, String classId, String studioId,
                                  ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .delZhuguan(className, classId, studioId)
                .enqueue(callBack);
    }


    public static void getSchoolArticleList(String className, String classId, String studioId, String page,
                                            ResponseCallBack<SchoolListBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getSchoolArticleList(className, classId, studioId, page)
                .enqueue(callBack);
    }


    public static void publicVideo(String className, String classId, ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .publicVideo(className, classId)
                .enqueue(callBack);
    }


    public static void disPublicVideo(String className, String classId, ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .disPublicVideo(className, classId)
                .enqueue(callBack);
    }


    public static void getPublicCollectVideos(String studioId, String type, String page, String limit,
                                              ResponseCallBack<Video> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getPublicCollectVideos(studioId, type, page, limit)
                .enqueue(callBack);
    }


    public static void addStudioTeacher(String studioId, String type, String uid, ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .addStudioTeacher(studioId, type, uid)
                .enqueue(callBack);
    }


    public static void delStudioTeacher(String studioId, String type, String uid, ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .delStudioTeacher(studioId, type, uid)
                .enqueue(callBack);
    }


    public static void getClassTable(String studioId, String page, String tjzt, ResponseCallBack<ClassTableBean> callBack) {
        // This logs page and tjzt, separated by two spaces.
        Log.d("dsfdfa", page + "  " + tjzt);
        ServiceGenerator.createService(HttpInterfance.class)
                .getClassTable(studioId, page, tjzt)
                .enqueue(callBack);
    }


    /**
     * Unlike getBanner, which also opens a dialog, this calls getBannerList with the same single
     * studioId.
     */
    public static void getBannerList(String studioId, ResponseCallBack<Banner> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "获取中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .getBannerList(studioId)
                .enqueue(callBack);
    }


    /**
     * This calls the interface method del, passing id, studioId and page in that order. It opens a
     * progress dialog, unlike the calls around it.
     */
    public static void delBanner(String id, String studioId, String page, ResponseCallBack<String> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "删除中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .del(id, studioId, page)
                .enqueue(callBack);
    }


    public static void getStuPic(String id, String studioId, String odr, String stuName, ResponseCallBack<StuPicBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getStuPic(id, studioId, odr, stuName)
                .enqueue(callBack);
    }

    /**
     * This is the same as getStuPic plus returnType, and it calls getStuPic2.
     */
    public static void getStuPic2(String id, String studioId, String odr, String stuName, String returnType,
                                  ResponseCallBack<StuPicBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getStuPic2(id, studioId, odr, stuName, returnType)
                .enqueue(callBack);
    }

    public static void deleteStuPic(String ordersn, String id, ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .deleteStuPic(ordersn, id)
                .enqueue(callBack);
    }


    /**
     * The id argument goes first, followed by termId, odr, page and stuName. The interface method
     * is getVideoList, not getStudioVideoList.
     */
    public static void getStudioVideoList(String id, String termId, String odr, String page, String stuName,
                                          ResponseCallBack<StudioVideoBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getVideoList(id, termId, odr, page, stuName)
                .enqueue(callBack);
    }


    public static void getAllCatList(String id, String studioId, ResponseCallBack<StudioVideoBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getAllCatList(id, studioId)
                .enqueue(callBack);
    }

}
