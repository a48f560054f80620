/*
 * Static wrappers turn app-level requests into HTTP calls. Each method gets a service object from
 * ServiceGenerator.createService(HttpInterfance.class) and calls one interface method with its
 * arguments. Those arguments are sometimes reordered, sometimes padded with fixed strings, and
 * sometimes read from SPUtils. The call is then enqueued with the caller's ResponseCallBack, which
 * receives the typed reply. No method returns a value and the class holds no fields. Most methods
 * down to getWorkContentMsg and the cancel-collect pair, plus getBannerList and delBanner, first
 * open a progress dialog on the activity that ActivityManager reports as current; the rest send
 * the request with no dialog.
 */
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
 * Every member is static and returns void, so the only way a caller sees a reply is through the
 * ResponseCallBack it passes in. Code placed after one of these calls cannot rely on the reply
 * having arrived.
 */
public class RequestApi {
    /**
     * Sends phone alone to getRegisterCode, with the reply body typed as String.
     */
    public static void getRegisterCode(String phone, ResponseCallBack<String> callBack) {
        // The dialog goes to whichever activity ActivityManager reports as current when this line
        // runs, not to an activity chosen by the caller, since no method here takes one.
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "获取中...");
        // createService is called again on every request; this class keeps no service instance
        // between calls, so nothing carries over from one request to the next inside it.
        ServiceGenerator.createService(HttpInterfance.class)
                .getRegisterCode(phone)
                .enqueue(callBack);
    }

    /**
     * getForgetPsdCode and getForgetPsdCode2 take the same single phone argument and differ only
     * in which interface method they reach, so a caller picks the endpoint by name alone.
     */
    public static void getForgetPsdCode(String phone, ResponseCallBack<String> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "获取中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .getForgetPsdCode(phone)
                .enqueue(callBack);
    }

    /**
     * Same input and dialog as getForgetPsdCode, but the request goes to getForgetPsdCode2.
     */
    public static void getForgetPsdCode2(String phone, ResponseCallBack<String> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "获取中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .getForgetPsdCode2(phone)
                .enqueue(callBack);
    }

    /**
     * Passes phone, code and psd to getBackPsd in the same order they are received. The wrapper's
     * name and the interface method's name differ.
     */
    public static void findBackPsd(String phone, String code, String psd, ResponseCallBack<String> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "找回中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .getBackPsd(phone, code, psd)
                .enqueue(callBack);
    }

    /**
     * Identical to findBackPsd except that it calls getBackPsd2.
     */
    public static void findBackPsd2(String phone, String code, String psd, ResponseCallBack<String> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "找回中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .getBackPsd2(phone, code, psd)
                .enqueue(callBack);
    }


    /**
     * The token is passed through untouched, and the reply is typed as MyInfo rather than String.
     */
    public static void getMyInfo(String token, ResponseCallBack<MyInfo> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "加载中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .getMyInfo(token)
                .enqueue(callBack);
    }

    /**
     * page and perPage are Strings here, so callers convert numbers themselves; for example, the
     * third page of 20 results is sent as "3" and "20".
     */
    public static void searchImg(String mark, String page, String perPage, ResponseCallBack<SearchPicBean> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "加载中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .searchImg(mark, page, perPage)
                .enqueue(callBack);
    }

    /**
     * Takes the same mark, page and perPage as searchImg and expects the same SearchPicBean reply,
     * but calls searchImgTeach.
     */
    public static void searchImgTeach(String mark, String page, String perPage, ResponseCallBack<SearchPicBean> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "加载中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .searchImgTeach(mark, page, perPage)
                .enqueue(callBack);
    }


    /**
     * Another search with the same three arguments and reply type, routed to searchImgMixData.
     */
    public static void searchImgMixData(String mark, String page, String perPage,
                                        ResponseCallBack<SearchPicBean> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "加载中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .searchImgMixData(mark, page, perPage)
                .enqueue(callBack);
    }


    /**
     * The wrapper is named getChangePhoneCode, but the interface method is getPhoneChangeCode;
     * only phone is sent.
     */
    public static void getChangePhoneCode(String phone, ResponseCallBack<String> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "获取中...");
        ServiceGenerator.createService(HttpInterfance.class).getPhoneChangeCode(phone).enqueue(callBack);
    }


    /**
     * Same as getChangePhoneCode, but routed to getPhoneChangeCode2.
     */
    public static void getChangePhoneCode2(String phone, ResponseCallBack<String> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "获取中...");
        ServiceGenerator.createService(HttpInterfance.class).getPhoneChangeCode2(phone).enqueue(callBack);
    }


    /**
     * Sends token, phone and code in that order; the new number and its code travel together in
     * one request.
     */
    public static void changePhone(String token, String phone, String code, ResponseCallBack<String> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "加载中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .changePhone(token, phone, code)
                .enqueue(callBack);
    }

    /**
     * Same three values and order as changePhone, sent to changePhone2.
     */
    public static void changePhone2(String token, String phone, String code, ResponseCallBack<String> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "加载中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .changePhone2(token, phone, code)
                .enqueue(callBack);
    }


    /**
     * newPsd and confirmPsd are not compared here; both are forwarded exactly as given, after
     * token and oldPsd.
     */
    public static void changePsd(String token, String oldPsd, String newPsd, String confirmPsd, ResponseCallBack<String> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "修改中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .changePsd(token, oldPsd, newPsd, confirmPsd)
                .enqueue(callBack);
    }

    /**
     * Same four values and order as changePsd, sent to changePsd2.
     */
    public static void changePsd2(String token, String oldPsd, String newPsd, String confirmPsd,
                                  ResponseCallBack<String> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "修改中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .changePsd2(token, oldPsd, newPsd, confirmPsd)
                .enqueue(callBack);
    }


    /**
     * Fetches one Article by id through the interface method aboutUs.
     */
    public static void getArticleContent(String id, ResponseCallBack<Article> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "加载中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .aboutUs(id)
                .enqueue(callBack);
    }

    /**
     * Same id-only request as getArticleContent, routed to aboutUs2.
     */
    public static void getArticleContent2(String id, ResponseCallBack<Article> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "加载中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .aboutUs2(id)
                .enqueue(callBack);
    }

    /**
     * Besides id, this always sends the fixed strings "1" and "100" as the next two arguments, and
     * callers have no way to change them.
     */
    public static void getArticleContent3(String id, ResponseCallBack<Article> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "加载中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .aboutUs3(id, "1", "100")
                .enqueue(callBack);
    }


    /**
     * Sends only the token to outLogin. This method clears no stored values itself; anything else
     * happens in the callback or elsewhere.
     */
    public static void outLogin(String token, ResponseCallBack<String> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "退出中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .outLogin(token)
                .enqueue(callBack);
    }

    /**
     * Same token-only request as outLogin, routed to outLogin2.
     */
    public static void outLogin2(String token, ResponseCallBack<String> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "退出中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .outLogin2(token)
                .enqueue(callBack);
    }

    /**
     * Calls addGroupMember with groupId then username. Its dialog label is only "..." rather than
     * a word like the others.
     */
    public static void addGroup(String groupId, String username, ResponseCallBack<String> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "...");
        ServiceGenerator.createService(HttpInterfance.class)
                .addGroupMember(groupId, username)
                .enqueue(callBack);
    }


    /**
     * Only six values come from the caller; eleven more are read from SPUtils at the moment of the
     * call, so whatever is stored then is what gets sent, even if the screen shows something newer
     * that has not been saved.
     */
    public static void saveInfo(String token, String nickname, String sex, String truename, String qq, String signature,
                                ResponseCallBack<String> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "保存中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .saveInfo(token, nickname, sex, truename, qq, signature, SPUtils.getInstance().getString("school"),
                        SPUtils.getInstance().getString("leave_school_date"), SPUtils.getInstance().getString("admission_date"),
                        SPUtils.getInstance().getString("parent_m"), SPUtils.getInstance().getString("parent_m_phone"),
                        SPUtils.getInstance().getString("parent_f_phone"), SPUtils.getInstance().getString("parent_f"),
                        SPUtils.getInstance().getString("parent_o"), SPUtils.getInstance().getString("parent_o_phone"),
                        SPUtils.getInstance().getString("detail_address"), SPUtils.getInstance().getString("id_num"))
                .enqueue(callBack);
    }


    /**
     * The wrapper is feedback, and the interface method is feedBack; token, linkman, phone and
     * content go in that order.
     */
    public static void feedback(String token, String linkman, String phone, String content,
                                ResponseCallBack<String> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "提交中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .feedBack(token, linkman, phone, content)
                .enqueue(callBack);
    }


    /**
     * The list reply uses the same Article type as the single-article fetches above, filtered by
     * catId and province and paged by page and perPage.
     */
    public static void getArticleList(String catId, String province, String page, String perPage, ResponseCallBack<Article> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "获取中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .getArticleList(catId, province, page, perPage)
                .enqueue(callBack);
    }

    /**
     * Takes only catId and expects a NewPicCatBean reply.
     */
    public static void articleCatList(String catId, ResponseCallBack<NewPicCatBean> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "获取中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .articleCatList(catId)
                .enqueue(callBack);
    }


    /**
     * Filters teachers by teacherName and pages with page and perPage, returning a Teacher bean.
     */
    public static void getTeacherLists(String teacherName, String page, String perPage,
                                       ResponseCallBack<Teacher> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "获取中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .getTeacherLists(teacherName, page, perPage)
                .enqueue(callBack);
    }

    /**
     * Same paging and Teacher reply as getTeacherLists, but filtered by studioId instead of a
     * name.
     */
    public static void getStudioTeacherLists(String studioId, String page, String perPage,
                                             ResponseCallBack<Teacher> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "获取中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .getStudioTeacherLists(studioId, page, perPage)
                .enqueue(callBack);
    }

    /**
     * Calls getVideos, forwarding videoCatId, isFree, videoName, page and perPage in that order.
     */
    public static void getVideoLists(String videoCatId, String isFree, String videoName, String page, String perPage,
                                     ResponseCallBack<Video> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "获取中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .getVideos(videoCatId, isFree, videoName, page, perPage)
                .enqueue(callBack);
    }


    /**
     * Same five values as getVideoLists, with area appended last, sent to getVideosByArea.
     */
    public static void getVideosByArea(String videoCatId, String isFree, String videoName, String page, String perPage, String area,
                                       ResponseCallBack<Video> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "获取中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .getVideosByArea(videoCatId, isFree, videoName, page, perPage, area)
                .enqueue(callBack);
    }


    /**
     * Takes no input besides the callback and always sends the fixed string "5".
     */
    public static void set(ResponseCallBack<SetBean> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "获取中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .set("5")
                .enqueue(callBack);
    }

    /**
     * Like set, but sends the fixed string "3" to set2.
     */
    public static void set2(ResponseCallBack<SetBean> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "获取中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .set2("3")
                .enqueue(callBack);
    }


    /**
     * No dialog opens here, unlike the calls above. videoCatId is passed before token, the reverse
     * of the token-first order most methods use.
     */
    public static void getVideoCollectLists(String videoCatId, String token, String page, String perPage,
                                            ResponseCallBack<Video> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getCollectVideos(videoCatId, token, page, perPage)
                .enqueue(callBack);
    }


    /**
     * The wrapper is getSigninList, and the interface method is getSigninLists; it sends token,
     * page and perPage.
     */
    public static void getSigninList(String token, String page, String perPage, ResponseCallBack<Signin> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "加载中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .getSigninLists(token, page, perPage)
                .enqueue(callBack);
    }


    /**
     * Sends only the token; the reply body is a String.
     */
    public static void doSignIn(String token, ResponseCallBack<String> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "签到中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .doSignIn(token)
                .enqueue(callBack);
    }


    /**
     * Fetches banners by catId. Compare getBannerList, which keys on studioId instead.
     */
    public static void getBanner(String catId, ResponseCallBack<Banner> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "获取中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .getBanner(catId)
                .enqueue(callBack);
    }


    /**
     * The four-argument form sends articleId, token, type and img in that order to collectPic on
     * the interface.
     */
    public static void collectPic(String articleId, String token, String type, String img, ResponseCallBack<String> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "获取中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .collectPic(articleId, token, type, img)
                .enqueue(callBack);
    }


    /**
     * This has the same name as the four-argument collectPic, but it calls workcollectPic and
     * sends no articleId or type. The argument count alone decides which endpoint is hit.
     */
    public static void collectPic(String token, String img, ResponseCallBack<String> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "获取中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .workcollectPic(token, img)
                .enqueue(callBack);
    }//我的作业收藏

    /**
     * isCollectPic and isWorkCollectPic take the same token and img arguments and call separate
     * interface methods.
     */
    public static void isCollectPic(String token, String img, ResponseCallBack<IsCollect> callBack) {
        // The reply is an IsCollect bean rather than a String, so the callback receives a parsed
        // object.
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "获取中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .isCollectPic(token, img)
                .enqueue(callBack);
    }


    public static void isWorkCollectPic(String token, String img, ResponseCallBack<IsCollect> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "获取中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .isWorkCollectPic(token, img)
                .enqueue(callBack);
    }


    /**
     * Sends workID alone and expects a MsgDetailBean.
     */
    public static void getWorkContentMsg(String workID, ResponseCallBack<MsgDetailBean> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "获取中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .getWorkContentMsg(workID)
                .enqueue(callBack);
    }


    /**
     * cancleCollectPic and cancleCollectPic2 send the same token and img arguments to separate
     * interface methods.
     */
    public static void cancleCollectPic(String token, String img, ResponseCallBack<String> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "获取中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .cancleCollectPic(token, img)
                .enqueue(callBack);
    }


    public static void cancleCollectPic2(String token, String img, ResponseCallBack<String> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "获取中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .cancleCollectPic2(token, img)
                .enqueue(callBack);
    }

    /**
     * page is an int here, unlike most methods in this class, and it is handed to
     * getCollectPicList as an int. No dialog opens.
     */
    public static void getCollectList(String token, int page, String perPage, String type, String catId,
                                      ResponseCallBack<CollectInfo> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getCollectPicList(token, page, perPage, type, catId)
                .enqueue(callBack);
    }

    /**
     * Also takes page as an int; it sends only token, page and perPage, with no type or catId
     * filter.
     */
    public static void getWorkCollectPicList(String token, int page, String perPage,
                                             ResponseCallBack<CollectInfo> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getWorkCollectPicList(token, page, perPage)
                .enqueue(callBack);
    }

    /**
     * Same parameters, types and order as getCollectList, but calls getCollectPicList2.
     */
    public static void getCollectList2(String token, int page, String perPage, String type, String catId,
                                       ResponseCallBack<CollectInfo> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getCollectPicList2(token, page, perPage, type, catId)
                .enqueue(callBack);
    }


    /**
     * The five-argument form sends token, studioId, page, perPage and studioSession to the
     * matching interface overload, with no dialog.
     */
    public static void getClassInfo(String token, String studioId, String page, String perPage, String studioSession, ResponseCallBack<ClassBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getClassInfo(token, studioId, page, perPage, studioSession)
                .enqueue(callBack);
    }

    public static void getClassInfoByUser(String token, String page, String perPage, String studioSession,
                                          ResponseCallBack<ClassBean> callBack) {
        // Four role flags from SPUtils pick the endpoint. If any one of them equals exactly "Y",
        // the request goes to getClassInfoByUser with studioSession. If none does, it goes to
        // getClassInfoByUser2 and studioSession is dropped. Writing "Y".equals(...) means a missing flag
        // cannot throw here. The flags are read again on every call, so a role change stored in
        // SPUtils takes effect on the next request.
        if ("Y".equals(SPUtils.getInstance().getString("is_studio_governor")) || "Y".equals(SPUtils.getInstance().getString("is_studio_admin")) ||
                "Y".equals(SPUtils.getInstance().getString("is_studio_assistant")) || "Y".equals(SPUtils.getInstance().getString("is_teacher"))) {
            ServiceGenerator.createService(HttpInterfance.class)
                    .getClassInfoByUser(token, page, perPage, studioSession)
                    .enqueue(callBack);
        } else {
            ServiceGenerator.createService(HttpInterfance.class)
                    .getClassInfoByUser2(token, page, perPage)
                    .enqueue(callBack);
        }
    }

    /**
     * Needs no token. It pages the classes tied to studentId.
     */
    public static void getClassInfoByUid(String studentId, String page, String perPage,
                                         ResponseCallBack<ClassBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getClassInfoByUid(studentId, page, perPage)
                .enqueue(callBack);
    }


    /**
     * This overload adds className and calls the six-argument getClassInfo on the interface. The
     * overload without className calls the five-argument form.
     */
    public static void getClassInfo(String token, String studioId, String className, String page, String perPage, String studioSession, ResponseCallBack<ClassBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getClassInfo(token, studioId, className, page, perPage, studioSession)
                .enqueue(callBack);
    }

    /**
     * getClassZhuguan and getClassZhuguanList take the same studioId, governorId and studioSession
     * and return the same ClassBean type, but call different interface methods.
     */
    public static void getClassZhuguan(String studioId, String governorId, String studioSession, ResponseCallBack<ClassBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getClassZhuguan(studioId, governorId, studioSession)
                .enqueue(callBack);
    }

    /**
     * Same three arguments as getClassZhuguan, routed to getClassZhuguanList.
     */
    public static void getClassZhuguanList(String studioId, String governorId, String studioSession,
                                           ResponseCallBack<ClassBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getClassZhuguanList(studioId, governorId, studioSession)
                .enqueue(callBack);
    }


    /**
     * Sends only token and expects a GradeBean.
     */
    public static void getGradeList(String token, ResponseCallBack<GradeBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getGradeList(token)
                .enqueue(callBack);
    }


    /**
     * Sends token and userId and expects a TeacherAboutBean.
     */
    public static void getTeacherPicAndKJ(String token, String userId,
                                          ResponseCallBack<TeacherAboutBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getTeacherPicAndKJ(token, userId)
                .enqueue(callBack);
    }


    /**
     * The third argument is always the fixed string "10", so callers choose only teacherId and
     * page.
     */
    public static void getTopTeacherWorkList(String teacherId, String page,
                                             ResponseCallBack<TeacherAboutBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getTopTeacherWorkList(teacherId, page, "10")
                .enqueue(callBack);
    }


    /**
     * Sends studioId alone and expects a StudioCountBean.
     */
    public static void getStudioCount(String studioId, ResponseCallBack<StudioCountBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getStudioCount(studioId)
                .enqueue(callBack);
    }


    /**
     * The wrapper is spelled getGradeMemeber, and it calls getMemberByGrade with studioId, grade,
     * type, page and perPage.
     */
    public static void getGradeMemeber(String studioId, String grade, String type,
                                       String page, String perPage, ResponseCallBack<GradeDetailBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getMemberByGrade(studioId, grade, type, page, perPage)
                .enqueue(callBack);
    }

    /**
     * getStudioMember has three overloads: this one, one adding type, and one adding username,
     * type and classId. Each calls the interface overload with the same arguments, so the caller's
     * argument count selects the request.
     */
    public static void getStudioMember(String studioId, String page, String perPage, ResponseCallBack<GradeDetailBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getStudioMember(studioId, page, perPage)
                .enqueue(callBack);
    }

    public static void getStudioMember(String studioId, String page, String perPage, String type, ResponseCallBack<GradeDetailBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getStudioMember(studioId, page, perPage, type)
                .enqueue(callBack);
    }

    public static void getStudioMember(String studioId, String username, String page, String perPage, String type, String classId,
                                       ResponseCallBack<GradeDetailBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getStudioMember(studioId, username, page, perPage, type, classId)
                .enqueue(callBack);
    }

    /**
     * This is the same as the six-argument getStudioMember plus sex, but it calls
     * getStudioMember2.
     */
    public static void getStudioMember2(String studioId, String username, String page, String perPage, String type,
                                        String classId, String sex, ResponseCallBack<GradeDetailBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getStudioMember2(studioId, username, page, perPage, type, classId, sex)
                .enqueue(callBack);
    }

    /**
     * Starts a group of four calls: getSusheLou, getFloor, getRoom and getRoomStu. Each takes one
     * id plus page and perPage, and all four share the SusheLouBean reply type, as do the record
     * and statistics calls below.
     */
    public static void getSusheLou(String studioId, String page, String perPage, ResponseCallBack<SusheLouBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getSusheLou(studioId, page, perPage)
                .enqueue(callBack);
    }


    /**
     * Keyed by dormitoryTowerId, with the same paging and reply type as getSusheLou.
     */
    public static void getFloor(String dormitoryTowerId, String page, String perPage, ResponseCallBack<SusheLouBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getFloor(dormitoryTowerId, page, perPage)
                .enqueue(callBack);
    }


    /**
     * Keyed by dormitoryFloorId, with the same paging and reply type.
     */
    public static void getRoom(String dormitoryFloorId, String page, String perPage, ResponseCallBack<SusheLouBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getRoom(dormitoryFloorId, page, perPage)
                .enqueue(callBack);
    }

    /**
     * Keyed by dormitoryRoomId, sent to getRoomStu.
     */
    public static void getRoomStu(String dormitoryRoomId, String page, String perPage, ResponseCallBack<SusheLouBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getRoomStu(dormitoryRoomId, page, perPage)
                .enqueue(callBack);
    }


    /**
     * Sends dormitoryRoomId, page, perPage, studioId and checkDate in that order; checkDate is
     * passed as given with no format check here.
     */
    public static void getRoomRecord(String dormitoryRoomId, String page, String perPage, String studioId, String checkDate, ResponseCallBack<SusheLouBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getRoomRecord(dormitoryRoomId, page, perPage, studioId, checkDate)
                .enqueue(callBack);
    }


    /**
     * Same shape as getRoomRecord, but keyed by classId and sent to getDianMingRecord.
     */
    public static void getDianMingRecord(String classId, String page, String perPage, String studioId, String checkDate,
                                         ResponseCallBack<SusheLouBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getDianMingRecord(classId, page, perPage, studioId, checkDate)
                .enqueue(callBack);
    }


    public static void statisticsByMonth(String studioId, String date, String studioSession, ResponseCallBack<SusheLouBean> callBack) {
        // The interface takes studioId last.
        ServiceGenerator.createService(HttpInterfance.class)
                .statisticsByMonth(date, studioSession, studioId)
                .enqueue(callBack);
    }

    public static void statisticsByCourse(String studioId, String date, String hour, String studioSession, ResponseCallBack<SusheLouBean> callBack) {
        // The interface order is date, studioSession, studioId, hour.
        ServiceGenerator.createService(HttpInterfance.class)
                .statisticsByCourse(date, studioSession, studioId, hour)
                .enqueue(callBack);
    }

    /**
     * Same as getDianMingRecord with studentId inserted second, sent to getDianMingRecord2.
     */
    public static void getDianMingRecord2(String classId, String studentId, String page, String perPage, String studioId,
                                          String checkDate, ResponseCallBack<SusheLouBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getDianMingRecord2(classId, studentId, page, perPage, studioId, checkDate)
                .enqueue(callBack);
    }


    /**
     * Sends seven values in order: studioId, token, className, teacherId, assistantTeacher,
     * studioSession, sort. Here studioId precedes token, unlike most token-first calls.
     */
    public static void addClass(String studioId, String token, String className, String teacherId,
                                String assistantTeacher, String studioSession, String sort, ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .addClass(studioId, token, className, teacherId, assistantTeacher, studioSession, sort)
                .enqueue(callBack);
    }


    /**
     * Sends classId alone and expects a ClassDetailBean; workDetail below uses the same reply
     * type.
     */
    public static void classDetail(String classId, ResponseCallBack<ClassDetailBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .classDetail(classId)
                .enqueue(callBack);
    }


    /**
     * Same as addClass with classId inserted third, so the two lists line up except for that one
     * argument.
     */
    public static void editClass(String studioId, String token, String classId, String className, String teacherId,
                                 String assistantTeacher, String studioSession, String sort, ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .editClass(studioId, token, classId, className, teacherId, assistantTeacher, studioSession, sort)
                .enqueue(callBack);
    }


    /**
     * The wrapper is deleteBj, and it calls deleteClass; token, studioId and classId keep their
     * order.
     */
    public static void deleteBj(String token, String studioId, String classId, ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .deleteClass(token, studioId, classId)
                .enqueue(callBack);
    }

    /**
     * The one-argument form sends classId only. The overload below adds isGraduate and reaches the
     * two-argument interface form.
     */
    public static void getClassStudent(String classId, ResponseCallBack<ClassStudentBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getClassStudent(classId)
                .enqueue(callBack);
    }

    /**
     * Adds isGraduate after classId; the reply type is unchanged.
     */
    public static void getClassStudent(String classId, String isGraduate, ResponseCallBack<ClassStudentBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getClassStudent(classId, isGraduate)
                .enqueue(callBack);
    }

    /**
     * This two-argument getClassStudent3 takes studentName second. The three-argument
     * getClassStudent3 below takes teacherId second plus a page, so the argument count decides
     * both the meaning of the second value and the interface form called.
     */
    public static void getClassStudent3(String classId, String studentName,
                                        ResponseCallBack<ClassStudentBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getClassStudent3(classId, studentName)
                .enqueue(callBack);
    }

    /**
     * The fourth argument is always the fixed string "20"; callers supply studioId, studentName
     * and page.
     */
    public static void getClassStudent4(String studioId, String studentName, String page,
                                        ResponseCallBack<ClassStudentBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getClassStudent4(studioId, studentName, page, "20")
                .enqueue(callBack);
    }

    /**
     * Sends classId and teacherId to getClassStudent2.
     */
    public static void getClassStudent2(String classId, String teacherId,
                                        ResponseCallBack<ClassStudentBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getClassStudent2(classId, teacherId)
                .enqueue(callBack);
    }

    /**
     * The last argument depends on the device: if CheckUtil.isPad returns true for the application
     * context it is "30", otherwise "20". For example, the same page "2" asks for a different
     * count on each kind of device.
     */
    public static void getClassStudent3(String classId, String teacherId, String page,
                                        ResponseCallBack<ClassStudentBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getClassStudent3(classId, teacherId, page, CheckUtil.isPad(ApplicationApp.getContext()) ? "30" : "20")
                .enqueue(callBack);
    }

    /**
     * studentAllId is forwarded as one String; this method does no splitting or joining of ids.
     */
    public static void addClassStudent(String token, String classId, String studentAllId,
                                       ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .addClassStudent(token, classId, studentAllId)
                .enqueue(callBack);
    }

    /**
     * Same shape and argument order as addClassStudent, sent to delClassStudent.
     */
    public static void delClassStudent(String token, String classId, String studentAllId,
                                       ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .delClassStudent(token, classId, studentAllId)
                .enqueue(callBack);
    }

    public static void editZhuguanClass(String token, String governorId, String studioId, String classList,
                                        ResponseCallBack<String> callBack) {
        // studioId is passed before governorId, which reverses their order in this method's parameter
        // list. The interface matches by position, so this order must stay in step with it.
        ServiceGenerator.createService(HttpInterfance.class)
                .editZhuguanClass(token, studioId, governorId, classList)
                .enqueue(callBack);
    }

    /**
     * Same as getWorkList with pid appended last, sent to getWorkList2.
     */
    public static void getWorkList2(String token, String classId, String page, String perPage,
                                    String pid, ResponseCallBack<WorkListBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getWorkList2(token, classId, page, perPage, pid)
                .enqueue(callBack);
    }

    /**
     * Sends token, classId, page and perPage and expects a WorkListBean.
     */
    public static void getWorkList(String token, String classId, String page, String perPage, ResponseCallBack<WorkListBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getWorkList(token, classId, page, perPage)
                .enqueue(callBack);
    }


    /**
     * Pages by studentId, and the reply reuses WorkListBean, the same type as the work lists.
     */
    public static void getStudioStudentDataImgCatList(String studentId, String page, String perPage,
                                                      ResponseCallBack<WorkListBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getStudioStudentDataImgCatList(studentId, page, perPage)
                .enqueue(callBack);
    }


    /**
     * Video counterpart of getStudioStudentDataImgCatList, with the same arguments and reply type.
     */
    public static void getStudioStudentDataVideoCat(String studentId, String page, String perPage,
                                                    ResponseCallBack<WorkListBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getStudioStudentDataVideoCat(studentId, page, perPage)
                .enqueue(callBack);
    }


    /**
     * Sends token, studioId and catName in that order; the reply is a String.
     */
    public static void addStudioStudentDataImgCat(String token, String studioId, String catName,
                                                  ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .addStudioStudentDataImgCat(token, studioId, catName)
                .enqueue(callBack);
    }


    /**
     * Same three values as the image-category add, sent to addStudioStudentDataVideoCat.
     */
    public static void addStudioStudentDataVideoCat(String token, String studioId, String catName,
                                                    ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .addStudioStudentDataVideoCat(token, studioId, catName)
                .enqueue(callBack);
    }


    /**
     * Like getWorkList, but scoped by studioId instead of classId.
     */
    public static void getWorkListStudio(String token, String studioId, String page, String perPage, ResponseCallBack<WorkListBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getWorkListStudio(token, studioId, page, perPage)
                .enqueue(callBack);
    }


    /**
     * Sends workId alone; the reply is a ClassDetailBean, the same type classDetail uses.
     */
    public static void workDetail(String workId, ResponseCallBack<ClassDetailBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .workDetail(workId)
                .enqueue(callBack);
    }

    /**
     * Forwards ten values in a fixed order, from token through studioSession. Since the interface
     * matches by position, adding a parameter means changing both lists together.
     */
    public static void addWork(String token, String classId, String name, String pid, String isPublic, String isTop,
                               String classAuth, String isPublicNew, String sort, String studioSession, ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .addWork(token, classId, name, pid, isPublic, isTop, classAuth, isPublicNew, sort, studioSession)
                .enqueue(callBack);
    }

    /**
     * Sends token and loginType without a dialog; the reply is a String.
     */
    public static void loginLog(String token, String loginType, ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .loginLog(token, loginType)
                .enqueue(callBack);
    }

    /**
     * Sends token and workAllId; workAllId is one String passed unchanged.
     */
    public static void deleteWork(String token, String workAllId, ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .deleteWork(token, workAllId)
                .enqueue(callBack);
    }


    /**
     * Removes an image category by catId, with token sent first.
     */
    public static void delStudioStudentDataImgCat(String token, String catId, ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .delStudioStudentDataImgCat(token, catId)
                .enqueue(callBack);
    }


    /**
     * Video counterpart of delStudioStudentDataImgCat, with the same argument order.
     */
    public static void delStudioStudentDataVideoCat(String token, String catId, ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .delStudioStudentDataVideoCat(token, catId)
                .enqueue(callBack);
    }


    /**
     * Sends eight values; unlike editWork2 it carries no sort or studioSession.
     */
    public static void editWork(String token, String classId, String workId, String name,
                                String isPublic, String isTop, String classAuth, String isPublicNew, ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .editWork(token, classId, workId, name, isPublic, isTop, classAuth, isPublicNew)
                .enqueue(callBack);
    }


    /**
     * Same as editWork plus sort and studioSession at the end, in the same order addWork uses for
     * them.
     */
    public static void editWork2(String token, String classId, String workId, String name,
                                 String isPublic, String isTop, String classAuth, String isPublicNew, String sort,
                                 String studioSession, ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .editWork2(token, classId, workId, name, isPublic, isTop, classAuth, isPublicNew, sort, studioSession)
                .enqueue(callBack);
    }

    /**
     * This overload differs from the one above only by pid, sent second, yet it calls editWork3
     * rather than editWork2. Adding or dropping one argument at a call site therefore
     * switches the endpoint with no compile error.
     */
    public static void editWork2(String token, String pid, String classId, String workId,
                                 String name, String isPublic, String isTop, String classAuth, String isPublicNew,
                                 String sort, String studioSession, ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .editWork3(token, pid, classId, workId, name, isPublic, isTop, classAuth, isPublicNew, sort, studioSession)
                .enqueue(callBack);
    }


    /**
     * Sends token, catId and the new catName in that order.
     */
    public static void editStudioStudentDataImgCat(String token, String catId, String catName, ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .editStudioStudentDataImgCat(token, catId, catName)
                .enqueue(callBack);
    }


    /**
     * Video counterpart of editStudioStudentDataImgCat.
     */
    public static void editStudioStudentDataVideoCat(String token, String catId, String catName, ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .editStudioStudentDataVideoCat(token, catId, catName)
                .enqueue(callBack);
    }


    /**
     * The four-argument form calls getWorkContentList with token, workId, page and perPage.
     */
    public static void workContent(String token, String workId, String page, String perPage,
                                   ResponseCallBack<WorkListContentBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getWorkContentList(token, workId, page, perPage)
                .enqueue(callBack);
    }

    /**
     * With mark and studioSession this calls getWorkContentList2. The four-argument workContent calls
     * getWorkContentList.
     */
    public static void workContent(String token, String workId, String page, String perPage, String mark, String studioSession,
                                   ResponseCallBack<WorkListContentBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getWorkContentList2(token, workId, page, perPage, mark, studioSession)
                .enqueue(callBack);
    }


    /**
     * Pages a student's images by studentId and catId; the reply is a WorkListContentBean.
     */
    public static void getStudentImgList(String studentId, String catId, String page, String perPage,
                                         ResponseCallBack<WorkListContentBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getStudentImgList(studentId, catId, page, perPage)
                .enqueue(callBack);
    }


    /**
     * Same as getStudentImgList, but sent to getStudentVideoList.
     */
    public static void getStudentVideoList(String studentId, String catId, String page, String perPage,
                                           ResponseCallBack<WorkListContentBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getStudentVideoList(studentId, catId, page, perPage)
                .enqueue(callBack);
    }

    /**
     * Sends imgId and studentId, then the paging values, and expects a PicCommentBean.
     */
    public static void getPicComment(String imgId, String studentId, String page, String perPage,
                                     ResponseCallBack<PicCommentBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getPicComment(imgId, studentId, page, perPage)
                .enqueue(callBack);
    }


    public static void addWorkContent(String token, String workId, String name, Map<String, RequestBody> map,
                                      ResponseCallBack<String> callBack) {
        // This debug line joins workId and name with no separator. For example, token "7",
        // workId "3" and name "12" print as "7 312". The map of RequestBody parts is handed to
        // the interface as the caller built it.
        Log.d("httpl", token + " " + workId + name);
        ServiceGenerator.createService(HttpInterfance.class)
                .addWorkContent(token, workId, name, map)
                .enqueue(callBack);
    }

    /**
     * Like getCollectList, it takes page as an int and passes it through unchanged to
     * getStudioCollectList.
     */
    public static void getStudioCollectList(String token, int page, String perPage, String type, String catId,
                                            ResponseCallBack<CollectInfo> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getStudioCollectList(token, page, perPage, type, catId)
                .enqueue(callBack);
    }


    /**
     * ids is forwarded as one String, together with token.
     */
    public static void publicPic(String token, String ids, ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .publicPic(token, ids)
                .enqueue(callBack);
    }


    /**
     * Reverse of publicPic, with the same token and ids arguments.
     */
    public static void disPublicPic(String token, String ids, ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .disPublicPic(token, ids)
                .enqueue(callBack);
    }


    /**
     * Sends token, allId and workId in that order.
     */
    public static void changeParent(String token, String allId, String workId,
                                    ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .changeParent(token, allId, workId)
                .enqueue(callBack);
    }


    /**
     * Sends token and allId only.
     */
    public static void changeTop(String token, String allId, ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .changeTop(token, allId)
                .enqueue(callBack);
    }

    /**
     * Sends token, workAllId, pid and classId in the order received.
     */
    public static void moveAll(String token, String workAllId, String pid, String classId,
                               ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .moveAll(token, workAllId, pid, classId)
                .enqueue(callBack);
    }


    /**
     * Sends token, allId and the new mark.
     */
    public static void changeMark(String token, String allId, String mark,
                                  ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .changeMark(token, allId, mark)
                .enqueue(callBack);
    }


    /**
     * Sends token and allId to deleteImg.
     */
    public static void deleteImg(String token, String allId, ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .deleteImg(token, allId)
                .enqueue(callBack);
    }


    /**
     * Same two arguments as deleteImg, sent to delStudioStudentDataImg.
     */
    public static void delStudioStudentDataImg(String token, String allId, ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .delStudioStudentDataImg(token, allId)
                .enqueue(callBack);
    }


    /**
     * Takes token and an id, sent to delStudioStudentDataVideo.
     */
    public static void delStudioStudentDataVideo(String token, String id, ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .delStudioStudentDataVideo(token, id)
                .enqueue(callBack);
    }


    /**
     * Takes token and the comment id, sent to deletePicComment.
     */
    public static void deletePicComment(String token, String id, ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .deletePicComment(token, id)
                .enqueue(callBack);
    }


    /**
     * Sends studioId alone; the reply reuses GradeDetailBean, as do getStudioMember and
     * getZhuguanList.
     */
    public static void getAssistant(String studioId, ResponseCallBack<GradeDetailBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getAssistant(studioId)
                .enqueue(callBack);
    }

    /**
     * Sends token and type and expects a CountBean.
     */
    public static void loginStatistics(String token, String type, ResponseCallBack<CountBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .loginStatistics(token, type)
                .enqueue(callBack);
    }

    /**
     * Same single studioId and GradeDetailBean reply as getAssistant, routed to getZhuguanList.
     */
    public static void getZhuguanList(String studioId, ResponseCallBack<GradeDetailBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getZhuguanList(studioId)
                .enqueue(callBack);
    }


    /**
     * Sends token, studioId and assistantAllId; the id string is passed as is.
     */
    public static void addAssistant(String token, String studioId, String assistantAllId,
                                    ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .addAssistant(token, studioId, assistantAllId)
                .enqueue(callBack);
    }


    /**
     * Same shape as addAssistant, with governorAllId, sent to addZhuguan.
     */
    public static void addZhuguan(String token, String studioId, String governorAllId,
                                  ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .addZhuguan(token, studioId, governorAllId)
                .enqueue(callBack);
    }


    /**
     * Mirror of addAssistant with the same argument order.
     */
    public static void delAssistant(String token, String studioId, String assistantAllId,
                                    ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .delAssistant(token, studioId, assistantAllId)
                .enqueue(callBack);
    }


    /**
     * Mirror of addZhuguan with the same argument order.
     */
    public static void delZhuguan(String token, String studioId, String governorAllId,
                                  ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .delZhuguan(token, studioId, governorAllId)
                .enqueue(callBack);
    }


    /**
     * Pages articles by studioId and catId and expects a SchoolListBean.
     */
    public static void getSchoolArticleList(String studioId, String catId, String page, String perPage,
                                            ResponseCallBack<SchoolListBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getSchoolArticleList(studioId, catId, page, perPage)
                .enqueue(callBack);
    }


    /**
     * Video counterpart of publicPic, taking token and one ids String.
     */
    public static void publicVideo(String token, String ids, ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .publicVideo(token, ids)
                .enqueue(callBack);
    }


    /**
     * Reverse of publicVideo, with the same arguments.
     */
    public static void disPublicVideo(String token, String ids, ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .disPublicVideo(token, ids)
                .enqueue(callBack);
    }


    /**
     * Takes the same four values in the same order as getVideoCollectLists, with videoCatId before
     * token, but calls getPublicCollectVideos.
     */
    public static void getPublicCollectVideos(String videoCatId, String token, String page, String perPage,
                                              ResponseCallBack<Video> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getPublicCollectVideos(videoCatId, token, page, perPage)
                .enqueue(callBack);
    }


    /**
     * Sends token, studioId and teacherAllId.
     */
    public static void addStudioTeacher(String token, String studioId, String teacherAllId, ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .addStudioTeacher(token, studioId, teacherAllId)
                .enqueue(callBack);
    }


    /**
     * Mirror of addStudioTeacher with the same argument order.
     */
    public static void delStudioTeacher(String token, String studioId, String teacherAllId, ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .delStudioTeacher(token, studioId, teacherAllId)
                .enqueue(callBack);
    }


    /**
     * The date range is forwarded unchanged after classId; no parsing or ordering check is done on
     * startDate or endDate here.
     */
    public static void getClassTable(String classId, String startDate, String endDate, ResponseCallBack<ClassTableBean> callBack) {
        // This logs startDate and endDate, separated by two spaces.
        Log.d("dsfdfa", startDate + "  " + endDate);
        ServiceGenerator.createService(HttpInterfance.class)
                .getClassTable(classId, startDate, endDate)
                .enqueue(callBack);
    }


    /**
     * Unlike getBanner, which also opens a dialog, this calls getBannerList with a single
     * studioId.
     */
    public static void getBannerList(String studioId, ResponseCallBack<Banner> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "获取中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .getBannerList(studioId)
                .enqueue(callBack);
    }


    /**
     * This calls the interface method del, passing token, studioId and id in that order. It opens a
     * progress dialog, unlike the calls around it.
     */
    public static void delBanner(String token, String studioId, String id, ResponseCallBack<String> callBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "删除中...");
        ServiceGenerator.createService(HttpInterfance.class)
                .del(token, studioId, id)
                .enqueue(callBack);
    }


    /**
     * Sends userId, page, perPage and date in that order and expects a StuPicBean.
     */
    public static void getStuPic(String userId, String page, String perPage, String date, ResponseCallBack<StuPicBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getStuPic(userId, page, perPage, date)
                .enqueue(callBack);
    }

    /**
     * This is the same as getStuPic plus teacherId, and it calls getStuPic2.
     */
    public static void getStuPic2(String userId, String teacherId, String page, String perPage, String date,
                                  ResponseCallBack<StuPicBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getStuPic2(userId, teacherId, page, perPage, date)
                .enqueue(callBack);
    }

    /**
     * Sends token and the picture id to deleteStuPic.
     */
    public static void deleteStuPic(String token, String id, ResponseCallBack<String> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .deleteStuPic(token, id)
                .enqueue(callBack);
    }


    /**
     * The studioId argument goes first, followed by classId, page, perPage and catId. The interface method
     * is getVideoList, not getStudioVideoList.
     */
    public static void getStudioVideoList(String studioId, String classId, String page, String perPage, String catId,
                                          ResponseCallBack<StudioVideoBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getVideoList(studioId, classId, page, perPage, catId)
                .enqueue(callBack);
    }


    /**
     * studioId comes before token here, the reverse of most token-first calls, and the reply
     * shares the StudioVideoBean type with getStudioVideoList.
     */
    public static void getAllCatList(String studioId, String token, ResponseCallBack<StudioVideoBean> callBack) {
        ServiceGenerator.createService(HttpInterfance.class)
                .getAllCatList(studioId, token)
                .enqueue(callBack);
    }

}
