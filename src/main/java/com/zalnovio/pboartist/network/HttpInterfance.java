/*
 * Declares the HTTP API of a remote service as a Retrofit interface: the Retrofit instance
 * generates the implementation, and each method builds one POST to a single PHP entry script, with
 * the controller and action fixed by the c and a query parameters written into the path. Every
 * method except addWorkContent sends its arguments as form-url-encoded fields, and addWorkContent
 * sends a multipart body. The response is converted into BaseResponseBean parameterized with a
 * bean type by the converter the Retrofit instance was built with. Nothing is shared between
 * methods; a token, where needed, is passed on every call. Several endpoints are declared more
 * than once with different field sets, and Retrofit omits a null @Field or @Query value, so
 * callers choose filters by overload or by passing null.
 */
package com.zalnovio.pboartist.network;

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

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * The service interface that Retrofit turns into a proxy. Each path starts with a slash, so it
 * resolves against the host of the base URL and replaces any path that base URL carries. Each
 * method returns a Call that sends nothing until execute or enqueue is invoked; a Call can run
 * only once, so a retry needs clone. Almost every parameter is a String, so for overloads the
 * compiler checks only the argument count, and callers must follow each declared field order
 * exactly.
 */
public interface HttpInterfance {
    /**
     * Asks getBannerList for the banners of one category, sent as cat_id. If catId is null,
     * Retrofit drops the field and the body goes out empty. Studio banners come from getBannerList
     * instead.
     */
    @FormUrlEncoded
    @POST("/app.php?c=Banner&a=getBannerList")
    Call<BaseResponseBean<Banner>> getBanner(@Field("cat_id") String catId);

    //不带图片
    @FormUrlEncoded
    @POST("/app.php?c=Message&a=online")
    Call<BaseResponseBean<String>> feedBack(@Field("token") String token, @Field("linkman") String linkman, @Field("phone") String phone, @Field("content") String content);

    /**
     * Creates a class in a studio. Unlike most methods here, studio_id comes before token.
     * editClass sends this same field set plus class_id, so the two must be kept in step when a
     * field is added. The sort and studio_session values travel as plain strings; nothing here
     * checks their format.
     */
    @FormUrlEncoded
    @POST("/app.php?c=StudioClass&a=add")
    Call<BaseResponseBean<String>>addClass(@Field("studio_id") String studio_id,
                                              @Field("token") String token,
                                              @Field("class_name")String name,
                                              @Field("teacher_id")String teacher_id,
                                              @Field("assistant_teacher")String assistant_teacher,
                                              @Field("studio_session")String studio_session,
                                              @Field("sort")String sort);

    /**
     * Adds students to a class in one request. student_allid carries all the ids in a single
     * string, and the joining format is whatever the caller builds, since this declaration only
     * forwards the string. delClassStudent has the identical signature.
     */
    @FormUrlEncoded
    @POST("/app.php?c=StudioClassStudent&a=add")
    Call<BaseResponseBean<String>>addClassStudent(@Field("token") String token,
                                                     @Field("class_id")String class_id,
                                                     @Field("student_allid")String student_allid);

    /**
     * Mirrors addClassStudent field for field, and only the action in the path differs. Calling
     * the wrong one of the pair therefore compiles and runs, but adds instead of removes or the
     * reverse.
     */
    @FormUrlEncoded
    @POST("/app.php?c=StudioClassStudent&a=del")
    Call<BaseResponseBean<String>>delClassStudent(@Field("token") String token,
                                                     @Field("class_id")String class_id,
                                                     @Field("student_allid")String student_allid);

    /**
     * Creates a named image category under a studio. The category is later renamed through
     * editStudioStudentDataImgCat and deleted through delStudioStudentDataImgCat, and both of
     * those address it by cat_id rather than studio_id.
     */
    @FormUrlEncoded
    @POST("/app.php?c=StudioStudentDataImgCat&a=add")
    Call<BaseResponseBean<String>>addStudioStudentDataImgCat(@Field("token") String token,
                                                     @Field("studio_id")String studio_id,
                                                     @Field("cat_name")String cat_name);

    /**
     * Video counterpart of addStudioStudentDataImgCat, with the same three fields in the same
     * order. Rename and delete go through editStudioStudentDataVideoCat and
     * delStudioStudentDataVideoCat by cat_id.
     */
    @FormUrlEncoded
    @POST("/app.php?c=StudioStudentDataVideoCat&a=add")
    Call<BaseResponseBean<String>>addStudioStudentDataVideoCat(@Field("token") String token,
                                                             @Field("studio_id")String studio_id,
                                                             @Field("cat_name")String cat_name);

    /**
     * Adds teachers to a studio. teacher_allid holds every id in one string. delStudioTeacher
     * takes the same three fields for the reverse.
     */
    @FormUrlEncoded
    @POST("/app.php?c=StudioTeacher&a=add")
    Call<BaseResponseBean<String>>addStudioTeacher(@Field("token") String token,
                                                               @Field("studio_id")String studio_id,
                                                               @Field("teacher_allid")String teacher_allid);


    /**
     * Creates a work folder in a class. pid names the parent folder, which lets folders nest:
     * getWorkList2 lists by pid and moveAll rewrites pid. is_public, is_top, class_auth and
     * is_public_new are flags sent as strings, and this declaration does not limit their values.
     * The ten arguments are all Strings, so a swapped pair still compiles.
     */
    @FormUrlEncoded
    @POST("/app.php?c=StudioWork&a=addWork")
    Call<BaseResponseBean<String>>addWork(@Field("token") String token,
                                          @Field("class_id")String class_id,
                                          @Field("name")String name,
                                          @Field("pid")String pid,
                                          @Field("is_public")String is_public,
                                          @Field("is_top")String is_top,
                                          @Field("class_auth")String class_auth,
                                          @Field("is_public_new")String is_public_new,
                                          @Field("sort")String sort,
                                          @Field("studio_session")String studio_session);

    //上传作品
    @Multipart
    @POST("/app.php?c=StudioWorkContent&a=add")
    Call<BaseResponseBean<String>> addWorkContent(@Query("token") String token,
                                                  @Query("work_id") String work_id,
                                               @Query("name")String name,
                                               @PartMap Map<String, RequestBody> params);

    /**
     * Sets which classes belong to one governor_id in a studio. class_list carries the whole set
     * in one string. getClassZhuguanList and getClassZhuguan read class lists for a governor_id
     * back.
     */
    @FormUrlEncoded
    @POST("/app.php?c=StudioClassGovernor&a=set")
    Call<BaseResponseBean<String>> editZhuguanClass(@Field("token") String token,
                                                    @Field("studio_id") String studio_id,
                                                    @Field("governor_id") String governor_id,
                                                    @Field("class_list") String class_list);



    /**
     * Deletes one class, addressed by studio_id and class_id. Here token comes first, whereas
     * addClass and editClass put studio_id first.
     */
    @FormUrlEncoded
    @POST("/app.php?c=StudioClass&a=del")
    Call<BaseResponseBean<String>>deleteClass(@Field("token") String token,
                                                  @Field("studio_id") String studio_id,
                                                  @Field("class_id")String  class_id);

    /**
     * Requests one page of a studio's classes. p is the page number and per the page size, both as
     * strings. A null studio_session is dropped from the body, which sends the same request as
     * leaving that filter off.
     */
    @FormUrlEncoded
    @POST("/app.php?c=StudioClass&a=getClassList")
    Call<BaseResponseBean<ClassBean>>getClassInfo(@Field("token") String token,
                                                  @Field("studio_id") String studio_id,
                                                  @Field("p") String p,
                                                  @Field("per") String per,
                                                  @Field("studio_session") String studio_session);

    /**
     * Same action as the five-argument overload with class_name added as the third argument. That
     * shifts p, per and studio_session one slot to the right, so moving a call between the
     * overloads means reordering its arguments, not just adding one.
     */
    @FormUrlEncoded
    @POST("/app.php?c=StudioClass&a=getClassList")
    Call<BaseResponseBean<ClassBean>>getClassInfo(@Field("token") String token,
                                                  @Field("studio_id") String studio_id,
                                                  @Field("class_name") String className,
                                                  @Field("p") String p,
                                                  @Field("per") String per,
                                                  @Field("studio_session") String studio_session);

    /**
     * Lists the classes for a student_id with paging. No token is sent, so the request depends
     * only on the ids passed in.
     */
    @FormUrlEncoded
    @POST("/app.php?c=StudioClass&a=getClassListByStudent")
    Call<BaseResponseBean<ClassBean>>getClassInfoByUid(@Field("student_id") String student_id,
                                                       @Field("p") String p,
                                                       @Field("per") String per
                                                       );
    /**
     * Lists classes for the user behind the token, with paging and a studio_session filter.
     * getClassInfoByUser2 hits the same action without studio_session. Because Retrofit omits null
     * fields, calling this method with a null session sends the same body as getClassInfoByUser2.
     */
    @FormUrlEncoded
    @POST("/app.php?c=StudioClass&a=getClassListByUser")
    Call<BaseResponseBean<ClassBean>>getClassInfoByUser(@Field("token") String token,
                                                        @Field("p") String p,
                                                        @Field("per") String per,
                                                        @Field("studio_session") String studio_session
                                                        );

    /**
     * Same action as getClassInfoByUser, sending only token, p and per, so no session filter ever
     * goes out.
     */
    @FormUrlEncoded
    @POST("/app.php?c=StudioClass&a=getClassListByUser")
    Call<BaseResponseBean<ClassBean>>getClassInfoByUser2(@Field("token") String token,
                                                        @Field("p") String p,
                                                        @Field("per") String per
                                                         );
    /**
     * Fetches the course timetable of a class between start_date and end_date. Both dates are
     * passed through as strings, so their format is set entirely by the caller.
     */
    @FormUrlEncoded
    @POST("/app.php?c=Course&a=getCourseList")
    Call<BaseResponseBean<ClassTableBean>>getClassTable(@Field("class_id") String class_id,
                                                        @Field("start_date") String start_date,
                                                        @Field("end_date") String end_date
                                                        );

    /**
     * Fetches the grade list. The token is the only field sent.
     */
    @FormUrlEncoded
    @POST("/app.php?c=Studio&a=getGradeList")
    Call<BaseResponseBean<GradeBean>>getGradeList(@Field("token") String token
    );

    /**
     * Fetches the banners of one studio, unlike getBanner, which goes by category. Rows listed
     * here are removed through del.
     */
    @FormUrlEncoded
    @POST("/app.php?c=StudioBanner&a=getBannerList")
    Call<BaseResponseBean<Banner>>getBannerList(@Field("studio_id") String studio_id);

    /**
     * Lists studio members of one grade, narrowed by type and paged with p and per. A null grade
     * or type is omitted from the body rather than sent empty.
     */
    @FormUrlEncoded
    @POST("/app.php?c=Studio&a=getMemberListByGrade")
    Call<BaseResponseBean<GradeDetailBean>>getMemberByGrade(@Field("studio_id") String studio_id,
                                                    @Field("grade")String grade,
                                                    @Field("type")String type,
                                                    @Field("p")String p,
                                                    @Field("per")String per);

    //班级相关开始
    @FormUrlEncoded
    @POST("/app.php?c=StudioClassStudent&a=getStudentList")
    Call<BaseResponseBean<ClassStudentBean>>getClassStudent(@Field("class_id")String class_id,
                                                    @Field("is_graduate")String is_graduate);

    /**
     * Hits the same getStudentList action as getClassStudent, filtered by teacher_id and paged
     * with p and per. The two-argument getClassStudent3 overload reads its second argument as
     * student_name, not teacher_id.
     */
    @FormUrlEncoded
    @POST("/app.php?c=StudioClassStudent&a=getStudentList")
    Call<BaseResponseBean<ClassStudentBean>>getClassStudent3(@Field("class_id")String class_id,
                                                            @Field("teacher_id")String teacher_id,
                                                             @Field("p") String p,
                                                             @Field("per") String per
                                                             );

    /**
     * Uses the separate getStudentList2 action, scoped to a whole studio rather than one class. It
     * searches by student_name and is paged with p and per.
     */
    @FormUrlEncoded
    @POST("/app.php?c=StudioClassStudent&a=getStudentList2")
    Call<BaseResponseBean<ClassStudentBean>>getClassStudent4(@Field("studio_id")String studio_id,
                                                          @Field("student_name")String stuName,
                                                          @Field("p")String p,
                                                          @Field("per")String per
    );

    /**
     * Sends only class_id. This is the same body as the two-argument getClassStudent called with a
     * null is_graduate, since the null field is dropped.
     */
    @FormUrlEncoded
    @POST("/app.php?c=StudioClassStudent&a=getStudentList")
    Call<BaseResponseBean<ClassStudentBean>>getClassStudent(@Field("class_id")String class_id
                                                    );

    /**
     * Filters a class's students by teacher_id without paging fields. The four-argument
     * getClassStudent3 adds p and per to this same pair.
     */
    @FormUrlEncoded
    @POST("/app.php?c=StudioClassStudent&a=getStudentList")
    Call<BaseResponseBean<ClassStudentBean>>getClassStudent2(@Field("class_id")String class_id,
                                                            @Field("teacher_id")String teacherId
    );

    /**
     * The second String goes out as student_name, so with two arguments getClassStudent3 is a name
     * search. The four-argument overload of the same name puts teacher_id in that position
     * instead.
     */
    @FormUrlEncoded
    @POST("/app.php?c=StudioClassStudent&a=getStudentList")
    Call<BaseResponseBean<ClassStudentBean>>getClassStudent3(@Field("class_id")String class_id,
                                                             @Field("student_name")String student_name
    );

    //班级相关结束


    //个人资料
    @FormUrlEncoded
    @POST("/app.php?c=User&a=editUserMsg")
    Call<BaseResponseBean<String>> saveInfo(
            @Field("token") String token,
            @Field("nickname") String nickName,
            @Field("sex") String sex,
            @Field("truename") String truename,
            @Field("qq") String qq,
            @Field("signature") String signature,
            @Field("school") String school,
            @Field("leave_school_date") String leave_school_date,
            @Field("admission_date") String admission_date,
            @Field("parent_m") String parent_m,
            @Field("parent_m_phone") String parent_m_phone,
            @Field("parent_f_phone") String parent_f_phone,
            @Field("parent_f") String parent_f,
            @Field("parent_o") String parent_o,
            @Field("parent_o_phone") String parent_o_phone,
            @Field("detail_address") String detail_address,
            @Field("id_num")String id_num);

    /**
     * Lists videos of one video_cat_id, filtered by is_free and video_name. Paging uses the keys
     * page and per, not p, so passing a page value under another method's key convention has no
     * effect here. A null video_name is simply omitted.
     */
    @FormUrlEncoded
    @POST("/app.php?c=Video&a=getVideoList")
    Call<BaseResponseBean<Video>> getVideos(@Field("video_cat_id") String catId,
                                            @Field("is_free") String is_free,
                                            @Field("video_name") String video_name,
                                            @Field("page") String page,
                                            @Field("per") String per
    );

    /**
     * Same action and first five fields as getVideos, with area appended last. With a null area it
     * sends the same body as getVideos.
     */
    @FormUrlEncoded
    @POST("/app.php?c=Video&a=getVideoList")
    Call<BaseResponseBean<Video>> getVideosByArea(@Field("video_cat_id") String catId,
                                            @Field("is_free") String is_free,
                                            @Field("video_name") String video_name,
                                            @Field("page") String page,
                                            @Field("per") String per,
                                            @Field("area") String area
    );


    /**
     * Lists articles of a category, optionally narrowed by province. The Java parameter is named
     * page, but the value goes out under the key p.
     */
    @FormUrlEncoded
    @POST("/app.php?c=Article&a=getArticleList")
    Call<BaseResponseBean<Article>> getArticleList(@Field("cat_id") String catId,
                                                   @Field("province") String province,
                                                   @Field("p") String page,
                                                   @Field("per") String per);


    /**
     * Fetches one article by article_id. The result is parsed into the same Article bean that the
     * list calls use.
     */
    @FormUrlEncoded
    @POST("/app.php?c=Article&a=getArticleMsg")
    Call<BaseResponseBean<Article>> aboutUs(@Field("article_id") String article_id);

    /**
     * Fetches the VideoCulture message for a video_id. The result is parsed into the Article bean
     * as well.
     */
    @FormUrlEncoded
    @POST("/app.php?c=VideoCulture&a=getMsg")
    Call<BaseResponseBean<Article>> aboutUs2(@Field("video_id") String video_id);

    /**
     * Pages through the Question list attached to a video_id, using the page and per keys. The
     * result is parsed into the Article bean.
     */
    @FormUrlEncoded
    @POST("/app.php?c=Question&a=getList")
    Call<BaseResponseBean<Article>> aboutUs3(@Field("video_id") String video_id,
                                             @Field("page") String page,
                                             @Field("per") String per
                                             );

    /**
     * Requests login statistics for the token, split by type, and parses them into CountBean.
     */
    @FormUrlEncoded
    @POST("/app.php?c=UserAccount&a=loginStatistics")
    Call<BaseResponseBean<CountBean>> loginStatistics(@Field("token") String token,
                                                  @Field("type") String type);

    /**
     * Fetches data for user_id, sending the caller's token alongside. The result is parsed into
     * TeacherAboutBean, the same bean getTopTeacherWorkList returns.
     */
    @FormUrlEncoded
    @POST("/app.php?c=User&a=getUserData")
    Call<BaseResponseBean<TeacherAboutBean>> getTeacherPicAndKJ(@Field("token") String token,
                                                                @Field("user_id") String user_id);

    /**
     * Logs out with the token as the only field. outLogin2 is the UserParent counterpart with the
     * same shape.
     */
    @FormUrlEncoded
    @POST("/app.php?c=User&a=loginout")
    Call<BaseResponseBean<String>> outLogin(@Field("token") String token);

    //忘记密码
    @FormUrlEncoded
    @POST("/app.php?c=UserAccount&a=findPwdByPhone")
    Call<BaseResponseBean<String>> getBackPsd(@Field("phone") String phone,
                                              @Field("code") String code,
                                              @Field("pwd") String pwd);

    /**
     * Lists classes for a governor_id in a studio and session. No token is sent. getClassZhuguan
     * sends identical fields to the getClassListOwn action.
     */
    @FormUrlEncoded
    @POST("/app.php?c=StudioClassGovernor&a=getClassList")
    Call<BaseResponseBean<ClassBean>> getClassZhuguanList(
                                               @Field("studio_id") String studio_id,
                                               @Field("governor_id") String governor_id,
                                               @Field("studio_session")String studio_session);


    /**
     * Same three fields as getClassZhuguanList, but addressed to the getClassListOwn action. The
     * two calls are interchangeable at compile time, so the path is the only difference.
     */
    @FormUrlEncoded
    @POST("/app.php?c=StudioClassGovernor&a=getClassListOwn")
    Call<BaseResponseBean<ClassBean>> getClassZhuguan(
            @Field("studio_id") String studio_id,
            @Field("governor_id") String governor_id,
            @Field("studio_session")String studio_session);

    //获取某个学生的某个主题下的所有作品列表
    @FormUrlEncoded
    @POST("/app.php?c=StudioStudentDataImg&a=getStudentImgList")
    Call<BaseResponseBean<WorkListContentBean>> getStudentImgList(
            @Field("student_id") String student_id,
            @Field("cat_id") String cat_id,
            @Field("p")String p,
            @Field("per")String per);

    //获取某个学生的某个主题下的所有视频列表
    @FormUrlEncoded
    @POST("/app.php?c=StudioStudentDataVideo&a=getStudentVideoList")
    Call<BaseResponseBean<WorkListContentBean>> getStudentVideoList(
            @Field("student_id") String student_id,
            @Field("cat_id") String cat_id,
            @Field("p")String p,
            @Field("per")String per);



    //获取某个学生的作品集主题列表
    @FormUrlEncoded
    @POST("/app.php?c=StudioStudentDataImgCat&a=getCatList")
    Call<BaseResponseBean<WorkListBean>> getStudioStudentDataImgCatList(
            @Field("student_id") String studentId,
            @Field("p")String p,
            @Field("per")String per);

    //获取某个学生的个人视频作品集
    @FormUrlEncoded
    @POST("/app.php?c=StudioStudentDataVideoCat&a=getCatList")
    Call<BaseResponseBean<WorkListBean>> getStudioStudentDataVideoCat(
            @Field("student_id") String studentId,
            @Field("p")String p,
            @Field("per")String per);

    //获取画室作品列表
    @FormUrlEncoded
    @POST("/app.php?c=StudioWork&a=getWorkListByStudio")
    Call<BaseResponseBean<WorkListBean>> getWorkListStudio(
            @Field("token") String token,
            @Field("studio_id")String studio_id,
            @Field("p")String p,
            @Field("per")String per);


    //获取某个班级的作品夹列表
    @FormUrlEncoded
    @POST("/app.php?c=StudioWork&a=getWorkList")
    Call<BaseResponseBean<WorkListBean>> getWorkList(
            @Field("token") String token,
            @Field("class_id")String class_id,
            @Field("p")String p,
            @Field("per")String per
        );

    //获取作品夹主题列表
    @FormUrlEncoded
    @POST("/app.php?c=StudioWork&a=getWorkList")
    Call<BaseResponseBean<WorkListBean>> getWorkList2(
            @Field("token") String token,
            @Field("class_id")String class_id,
            @Field("p")String p,
            @Field("per")String per,
            @Field("pid")String pid
    );

    /**
     * Pages through the contents of one work folder by work_id. getWorkContentList2 reaches the
     * same action and adds mark and studio_session filters. Calling it with both of those null
     * sends the same body as this method.
     */
    @FormUrlEncoded
    @POST("/app.php?c=StudioWorkContent&a=getList")
    Call<BaseResponseBean<WorkListContentBean>> getWorkContentList(
            @Field("token") String token,
            @Field("work_id")String work_id,
            @Field("p")String p,
            @Field("per")String per
    );

    //获取画室作品集内容列表
    @FormUrlEncoded
    @POST("/app.php?c=StudioWorkContent&a=getList")
    Call<BaseResponseBean<WorkListContentBean>> getWorkContentList2(
            @Field("token") String token,
            @Field("work_id")String work_id,
            @Field("p")String p,
            @Field("per")String per,
            @Field("mark")String mark,
            @Field("studio_session")String studio_session
    );

    //选择作品移动到新作品集里面
    @FormUrlEncoded
    @POST("/app.php?c=StudioWorkContent&a=changeParent")
    Call<BaseResponseBean<String>> changeParent(
            @Field("token") String token,
            @Field("all_id")String all_id,
            @Field("work_id")String work_id
    );

    /**
     * Sets mark on many content items in one request, with all_id carrying the ids as a single
     * string. getWorkContentList2 can then filter by that mark.
     */
    @FormUrlEncoded
    @POST("/app.php?c=StudioWorkContent&a=changeMark")
    Call<BaseResponseBean<String>> changeMark(
            @Field("token") String token,
            @Field("all_id")String all_id,
            @Field("mark")String mark
    );

    /**
     * Sends only the token and the ids in all_id. The request carries no value saying which top
     * state to set.
     */
    @FormUrlEncoded
    @POST("/app.php?c=StudioWorkContent&a=changeTop")
    Call<BaseResponseBean<String>> changeTop(
            @Field("token") String token,
            @Field("all_id")String all_id
    );

    //移动作品夹
    @FormUrlEncoded
    @POST("/app.php?c=StudioWork&a=moveAll")
    Call<BaseResponseBean<String>> moveAll(
            @Field("token") String token,
            @Field("work_allid")String work_allid,
            @Field("pid")String pid,
            @Field("class_id")String class_id
    );

    //删除图片
    @FormUrlEncoded
    @POST("/app.php?c=StudioWorkContent&a=batchdel")
    Call<BaseResponseBean<String>> deleteImg(@Field("token") String token,
                                             @Field("allid") String all_id);

    /**
     * Pages with page.
     */
    @FormUrlEncoded
    @POST("/app.php?c=VideoCollect&a=getCollectList")
    Call<BaseResponseBean<Video>> getCollectVideos(@Field("video_cat_id") String videoCatId,
                                                  @Field("token") String token,
                                                  @Field("page") String page,
                                                  @Field("per") String per
    );


    /**
     * The studio variant of getCollectVideos, using the getCollectListByStudio action with the
     * same four fields. It pages with the page key.
     */
    @FormUrlEncoded
    @POST("/app.php?c=VideoCollect&a=getCollectListByStudio")
    Call<BaseResponseBean<Video>> getPublicCollectVideos(@Field("video_cat_id") String videoCatId,
                                                   @Field("token") String token,
                                                   @Field("page") String page,
                                                   @Field("per") String per
    );

    /**
     * Pages through the comments on one image, identified by img_id together with student_id. A
     * single comment is removed through deletePicComment by its id.
     */
    @FormUrlEncoded
    @POST("/app.php?c=StudioStudentImgComment&a=getCommentList")
    Call<BaseResponseBean<PicCommentBean>> getPicComment(@Field("img_id") String imgId,
                                                         @Field("student_id") String student_id,
                                                         @Field("p") String p,
                                                         @Field("per") String per);

    //删除图片评论
    @FormUrlEncoded
    @POST("/app.php?c=StudioStudentImgComment&a=del")
    Call<BaseResponseBean<String>> deletePicComment(@Field("token") String token,
                                                    @Field("id") String id);

    //删除图片
    @FormUrlEncoded
    @POST("/app.php?c=StudioStudentImg&a=del")
    Call<BaseResponseBean<String>> deleteStuPic(@Field("token") String token,
                                                @Field("id") String id);

    //获取作品列表
    @FormUrlEncoded
    @POST("/app.php?c=StudioStudentImg&a=getStudentImgList")
    Call<BaseResponseBean<StuPicBean>> getStuPic(@Field("user_id") String userId,
                                                 @Field("p") String p,
                                                 @Field("per") String per,
                                                 @Field("date") String date
                                                 );

    /**
     * Same action as getStuPic, with teacher_id inserted as the second argument. user_id, p, per
     * and date keep their keys but sit one slot later, so calls cannot be moved between the two
     * without reordering.
     */
    @FormUrlEncoded
    @POST("/app.php?c=StudioStudentImg&a=getStudentImgList")
    Call<BaseResponseBean<StuPicBean>> getStuPic2(@Field("user_id") String user_id,
                                                  @Field("teacher_id") String teacher_id,
                                                  @Field("p") String p,
                                                  @Field("per") String per,
                                                  @Field("date") String date
                                                  );


    /**
     * Fetches the Diy settings of a category and parses them into SetBean. set2 parses a different
     * action into the same bean.
     */
    @FormUrlEncoded
    @POST("/app.php?c=Diy&a=set")
    Call<BaseResponseBean<SetBean>> set(@Field("cat_id") String catId);

    /**
     * The page goes out as p.
     */
    @FormUrlEncoded
    @POST("/app.php?c=Data&a=searchImg")
    Call<BaseResponseBean<SearchPicBean>> searchImg(@Field("mark") String mark,
                                                     @Field("p") String page,
                                                     @Field("per") String per
    );

    /**
     * Same fields and p key as searchImg, sent to the MixData controller. The results are parsed
     * into the same SearchPicBean.
     */
    @FormUrlEncoded
    @POST("/app.php?c=MixData&a=searchImg")
    Call<BaseResponseBean<SearchPicBean>> searchImgMixData(@Field("mark") String mark,
                                                    @Field("p") String page,
                                                    @Field("per") String per
    );

    /**
     * Same fields and p key as searchImg, sent to the Teach controller.
     */
    @FormUrlEncoded
    @POST("/app.php?c=Teach&a=searchImg")
    Call<BaseResponseBean<SearchPicBean>> searchImgTeach(@Field("mark") String mark,
                                                     @Field("p") String page,
                                                     @Field("per") String per
    );

    /**
     * Fetches the VideoCatCulture category list for cat_id and parses it into SetBean, the bean
     * set also uses.
     */
    @FormUrlEncoded
    @POST("/app.php?c=VideoCatCulture&a=getCatList")
    Call<BaseResponseBean<SetBean>> set2(@Field("cat_id") String catId);

    /**
     * Loads the profile for the token into MyInfo. saveInfo writes the editable fields back.
     */
    @FormUrlEncoded
    @POST("/app.php?c=User&a=getUserMsg")
    Call<BaseResponseBean<MyInfo>> getMyInfo(@Field("token") String token);

    //修改密码
    @FormUrlEncoded
    @POST("/app.php?c=User&a=changePwd")
    Call<BaseResponseBean<String>> changePsd(@Field("token") String token,
                                             @Field("oldpwd") String oldpwd,
                                             @Field("pwd1") String pwd1,
                                             @Field("pwd2") String pwd2);

    /**
     * Collection list from the BookCollect controller. p is an int, so it can never be null and is
     * always sent: for example p = 2 goes out as p=2. A null per, type or cat_id is omitted.
     */
    @FormUrlEncoded
    @POST("/app.php?c=BookCollect&a=getList")
    Call<BaseResponseBean<CollectInfo>> getCollectPicList2(@Field("token") String token,
                                                          @Field("p") int p,
                                                          @Field("per") String per,
                                                          @Field("type") String type,
                                                          @Field("cat_id") String cat_id
    );

    /**
     * Same shape as getCollectPicList2, sent to ImgCollect getImgList. The int page is always
     * present in the body.
     */
    @FormUrlEncoded
    @POST("/app.php?c=ImgCollect&a=getImgList")
    Call<BaseResponseBean<CollectInfo>> getCollectPicList(@Field("token") String token,
                                                          @Field("p") int p,
                                                          @Field("per") String per,
                                                          @Field("type") String type,
                                                          @Field("cat_id") String cat_id
    );

    /**
     * WorkCollect list that sends only token, p and per, with no type or cat_id filter. The int p
     * is always sent.
     */
    @FormUrlEncoded
    @POST("/app.php?c=WorkCollect&a=getList")
    Call<BaseResponseBean<CollectInfo>> getWorkCollectPicList(@Field("token") String token,
                                                              @Field("p") int p,
                                                              @Field("per") String per
    );


    /**
     * Studio-wide image collection list via getImgListByStudio, with the same five fields as
     * getCollectPicList.
     */
    @FormUrlEncoded
    @POST("/app.php?c=ImgCollect&a=getImgListByStudio")
    Call<BaseResponseBean<CollectInfo>> getStudioCollectList(@Field("token") String token,
                                                          @Field("p") int p,
                                                          @Field("per") String per,
                                                          @Field("type") String type,
                                                          @Field("cat_id") String cat_id
    );

    /**
     * The value goes out under key img.
     */
    @FormUrlEncoded
    @POST("/app.php?c=ImgCollect&a=cancel")
    Call<BaseResponseBean<String>> cancleCollectPic(@Field("token") String token,
                                                    @Field("img") String img);

    /**
     * WorkCollect counterpart of cancleCollectPic, also keyed by img. It reverses workcollectPic.
     */
    @FormUrlEncoded
    @POST("/app.php?c=WorkCollect&a=cancel")
    Call<BaseResponseBean<String>> cancleCollectPic2(@Field("token") String token,
                                                    @Field("img") String img);

    //设为公开视频
    @FormUrlEncoded
    @POST("/app.php?c=VideoCollect&a=setVideoPublic")
    Call<BaseResponseBean<String>> publicVideo(
            @Field("token") String token,
                                               @Field("ids") String ids);

    //取消公开视频
    @FormUrlEncoded
    @POST("/app.php?c=VideoCollect&a=setVideoPrivate")
    Call<BaseResponseBean<String>> disPublicVideo(
            @Field("token") String token,
            @Field("ids") String ids);

    //取消公开图片
    @FormUrlEncoded
    @POST("/app.php?c=ImgCollect&a=setImgPrivate")
    Call<BaseResponseBean<String>> disPublicPic(
                                               @Field("token") String token,
                                               @Field("ids") String ids);

    //设为公开图片
    @FormUrlEncoded
    @POST("/app.php?c=ImgCollect&a=setImgPublic")
    Call<BaseResponseBean<String>> publicPic(
            @Field("token") String token,
                                             @Field("ids") String ids);

    /**
     * Collects an image. article_id comes first and token second, unlike most methods, and type
     * and img follow. The result is checked with isCollectPic and undone with cancleCollectPic.
     */
    @FormUrlEncoded
    @POST("/app.php?c=ImgCollect&a=collect")
    Call<BaseResponseBean<String>> collectPic(@Field("article_id") String article_id,
                                              @Field("token") String token,
                                              @Field("type") String type,
                                              @Field("img") String img);

    /**
     * Collects a work image by img under the WorkCollect controller. It is the counterpart of
     * collectPic without article_id or type.
     */
    @FormUrlEncoded
    @POST("/app.php?c=WorkCollect&a=collect")
    Call<BaseResponseBean<String>> workcollectPic(@Field("token") String token,
                                              @Field("img") String img);

    /**
     * Asks whether img is collected for the token and parses the answer into IsCollect.
     */
    @FormUrlEncoded
    @POST("/app.php?c=ImgCollect&a=is_collect")
    Call<BaseResponseBean<IsCollect>> isCollectPic(@Field("token") String token,
                                                   @Field("img") String img);

    /**
     * WorkCollect version of isCollectPic, sending the same two fields.
     */
    @FormUrlEncoded
    @POST("/app.php?c=WorkCollect&a=is_collect")
    Call<BaseResponseBean<IsCollect>> isWorkCollectPic(@Field("token") String token,
                                                   @Field("img") String img);

    /**
     * The number is sent as phone.
     */
    @FormUrlEncoded
    @POST("/app.php?c=Sms&a=sendUserRegister")
    Call<BaseResponseBean<String>> getRegisterCode(@Field("phone") String phone);

    //忘记密码code
    @FormUrlEncoded
    @POST("/app.php?c=Sms&a=sendUserFindpwd")
    Call<BaseResponseBean<String>> getForgetPsdCode(@Field("phone") String phone);

    //更改绑定手机号验证码
    @FormUrlEncoded
    @POST("/app.php?c=Sms&a=sendChangeBanding")
    Call<BaseResponseBean<String>> getPhoneChangeCode(@Field("phone") String phone);

    //更改绑定手机号
    @FormUrlEncoded
    @POST("/app.php?c=User&a=changeBandingPhone")
    Call<BaseResponseBean<String>> changePhone(@Field("token") String token,
                                               @Field("phone") String phone,
                                               @Field("code") String code
    );

    /**
     * Pages through sign-in records with the page and per keys, not p.
     */
    @FormUrlEncoded
    @POST("/app.php?c=UserSign&a=getSignRecord")
    Call<BaseResponseBean<Signin>> getSigninLists(@Field("token") String token,
                                                  @Field("page") String page,
                                                  @Field("per") String per);

    /**
     * Sends only the token to the UserSign action in the path. Records are read back through
     * getSigninLists.
     */
    @FormUrlEncoded
    @POST("/app.php?c=UserSign&a=singin")
    Call<BaseResponseBean<String>> doSignIn(@Field("token") String token);


    /**
     * Pages through a studio's articles in one cat_id, using p and per. The result is parsed into
     * SchoolListBean.
     */
    @FormUrlEncoded
    @POST("/app.php?c=StudioArticle&a=getArticleList")
    Call<BaseResponseBean<SchoolListBean>> getSchoolArticleList(@Field("studio_id") String studio_id,
                                                     @Field("cat_id") String cat_id,
                                                     @Field("p") String p,
                                                     @Field("per") String per
    );

    /**
     * Fetches the sub-categories under cat_id and parses them into NewPicCatBean.
     */
    @FormUrlEncoded
    @POST("/app.php?c=Article&a=getSubCatList")
    Call<BaseResponseBean<NewPicCatBean>> articleCatList(@Field("cat_id") String cat_id
    );

    /**
     * Logs a login for the token with a login_type. The response payload is a String.
     */
    @FormUrlEncoded
    @POST("/app.php?c=UserAccount&a=loginLog")
    Call<BaseResponseBean<String>> loginLog(@Field("token") String token,
                                                    @Field("login_type") String login_type
    );

    /**
     * Lists a studio's assistants into GradeDetailBean. addAssistant and delAssistant change that
     * list.
     */
    @FormUrlEncoded
    @POST("/app.php?c=Studio&a=getAssistant")
    Call<BaseResponseBean<GradeDetailBean>> getAssistant(@Field("studio_id") String studio_id);

    //老师
    @FormUrlEncoded
    @POST("/app.php?c=StudioTopTeacher&a=getTeacherList")
    Call<BaseResponseBean<Teacher>> getStudioTeacherLists(@Field("studio_id") String studio_id,
                                                   @Field("p") String p,
                                                   @Field("per") String per
    );

    /**
     * Searches teachers by teacher_name, paged with page and per. getStudioTeacherLists uses p for
     * the same purpose.
     */
    @FormUrlEncoded
    @POST("/app.php?c=Teacher&a=getTeacherList")
    Call<BaseResponseBean<Teacher>> getTeacherLists(@Field("teacher_name") String teacher_name,
                                                    @Field("page") String page,
                                                    @Field("per") String per
    );

    /**
     * Pages through one teacher's works with p and per, parsed into TeacherAboutBean.
     */
    @FormUrlEncoded
    @POST("/app.php?c=StudioTopTeacher&a=getWorkList")
    Call<BaseResponseBean<TeacherAboutBean>> getTopTeacherWorkList(@Field("teacher_id") String teacher_id,
                                                                   @Field("p") String p,
                                                                   @Field("per") String per
    );

    /**
     * UserParent counterpart of changePsd with the same four fields. pwd1 and pwd2 are both sent
     * as given, and nothing here compares them.
     */
    @FormUrlEncoded
    @POST("/app.php?c=UserParent&a=changePwd")
    Call<BaseResponseBean<String>> changePsd2(@Field("token") String token,
                                              @Field("oldpwd") String oldpwd,
                                              @Field("pwd1") String pwd1,
                                              @Field("pwd2") String pwd2);

    //忘记密码code
    @FormUrlEncoded
    @POST("/app.php?c=Sms&a=sendParentFindpwd")
    Call<BaseResponseBean<String>> getForgetPsdCode2(@Field("phone") String phone);

    //更改绑定手机号验证码
    @FormUrlEncoded
    @POST("/app.php?c=Sms&a=sendParentChangeBanding")
    Call<BaseResponseBean<String>> getPhoneChangeCode2(@Field("phone") String phone);

    /**
     * UserParent counterpart of changePhone. The code comes from getPhoneChangeCode2.
     */
    @FormUrlEncoded
    @POST("/app.php?c=UserParent&a=changeBandingPhone")
    Call<BaseResponseBean<String>> changePhone2(@Field("token") String token,
                                               @Field("phone") String phone,
                                               @Field("code") String code
    );

    /**
     * UserParent counterpart of getBackPsd. The code comes from getForgetPsdCode2.
     */
    @FormUrlEncoded
    @POST("/app.php?c=UserParent&a=findPwdByPhone")
    Call<BaseResponseBean<String>> getBackPsd2(@Field("phone") String phone,
                                              @Field("code") String code,
                                              @Field("pwd") String pwd);

    /**
     * UserParent logout, with the token as the only field.
     */
    @FormUrlEncoded
    @POST("/app.php?c=UserParent&a=loginout")
    Call<BaseResponseBean<String>> outLogin2(@Field("token") String token);


    /**
     * Lists a studio's dormitory towers via getList2. getFloor, getRoom and getRoomStu each take
     * the id of the level above, so a caller walks tower to floor to room to bed.
     */
    @FormUrlEncoded
    @POST("/app.php?c=DormitoryTower&a=getList2")
    Call<BaseResponseBean<SusheLouBean>> getSusheLou(@Field("studio_id") String studio_id,
                                                         @Field("p") String p,
                                                         @Field("per") String per);


    /**
     * Lists the floors of one dormitory_tower_id, paged with p and per. Its ids feed getRoom.
     */
    @FormUrlEncoded
    @POST("/app.php?c=DormitoryFloor&a=getList")
    Call<BaseResponseBean<SusheLouBean>> getFloor(@Field("dormitory_tower_id") String dormitory_tower_id,
                                                        @Field("p") String p,
                                                        @Field("per") String per
                                                        );

    /**
     * Lists the rooms on one dormitory_floor_id via getList2. Its ids feed getRoomStu and
     * getRoomRecord.
     */
    @FormUrlEncoded
    @POST("/app.php?c=DormitoryRoom&a=getList2")
    Call<BaseResponseBean<SusheLouBean>> getRoom(@Field("dormitory_floor_id") String dormitory_floor_id,
                                                         @Field("p") String p,
                                                         @Field("per") String per
                                                        );

    /**
     * Lists the beds of one dormitory_room_id, paged with p and per.
     */
    @FormUrlEncoded
    @POST("/app.php?c=DormitoryBed&a=getList")
    Call<BaseResponseBean<SusheLouBean>> getRoomStu(@Field("dormitory_room_id") String dormitory_room_id,
                                                @Field("p") String p,
                                                @Field("per") String per
    );

    /**
     * Pages through attendance records for a room, narrowed to studio_id and check_date. A null
     * check_date is omitted from the body.
     */
    @FormUrlEncoded
    @POST("/app.php?c=DormitoryAttendance&a=getRecordByRoom")
    Call<BaseResponseBean<SusheLouBean>> getRoomRecord(@Field("dormitory_room_id") String dormitory_room_id,
                                                @Field("p") String p,
                                                @Field("per") String per,
                                                @Field("studio_id") String studio_id,
                                                @Field("check_date") String check_date
                                                       );

    /**
     * Monthly class attendance statistics. studio_id is the last argument here, after date and
     * studio_session, unlike the usual order.
     */
    @FormUrlEncoded
    @POST("/app.php?c=StudioClassAttendance&a=statisticsByMonth")
    Call<BaseResponseBean<SusheLouBean>> statisticsByMonth(@Field("date") String date,
                                                                @Field("studio_session") String studio_session,
                                                                @Field("studio_id") String studio_id
                                                                );

    /**
     * Same as statisticsByMonth, with hour appended as a fourth field and a different action.
     */
    @FormUrlEncoded
    @POST("/app.php?c=StudioClassAttendance&a=statisticsByCourse")
    Call<BaseResponseBean<SusheLouBean>> statisticsByCourse(@Field("date") String date,
                                                                @Field("studio_session") String studio_session,
                                                                @Field("studio_id") String studio_id,
                                                            @Field("hour") String hour
                                                                );

    /**
     * Fetches a studio's statistics into StudioCountBean.
     */
    @FormUrlEncoded
    @POST("/app.php?c=Studio&a=statistics")
    Call<BaseResponseBean<StudioCountBean>> getStudioCount(@Field("studio_id") String studio_id);

    /**
     * The shortest getStudioMember overload, sending studio_id, p and per. Null arguments in the
     * longer overloads drop those fields, so those overloads can reproduce this body.
     */
    @FormUrlEncoded
    @POST("/app.php?c=Studio&a=getMemberList")
    Call<BaseResponseBean<GradeDetailBean>> getStudioMember(@Field("studio_id") String studio_id,
                                                            @Field("p") String p,
                                                            @Field("per") String per
                                           );

    /**
     * Adds type as the fourth argument. In the five-argument overload username is second and type
     * is fifth, so the positions of p and per differ between these two.
     */
    @FormUrlEncoded
    @POST("/app.php?c=Studio&a=getMemberList")
    Call<BaseResponseBean<GradeDetailBean>> getStudioMember(@Field("studio_id") String studio_id,
                                                            @Field("p") String p,
                                                            @Field("per") String per,
                                                            @Field("type") String type
    );

    /**
     * Inserts username as the second argument, pushing p, per and type back. A null username sends
     * the same body as the four-argument overload.
     */
    @FormUrlEncoded
    @POST("/app.php?c=Studio&a=getMemberList")
    Call<BaseResponseBean<GradeDetailBean>> getStudioMember(@Field("studio_id") String studio_id,
                                                            @Field("username") String username,
                                                            @Field("p") String p,
                                                            @Field("per") String per,
                                                            @Field("type") String type
    );

    /**
     * Appends class_id after type. With a null class_id it sends the same body as the
     * five-argument overload.
     */
    @FormUrlEncoded
    @POST("/app.php?c=Studio&a=getMemberList")
    Call<BaseResponseBean<GradeDetailBean>> getStudioMember(@Field("studio_id") String studio_id,
                                                            @Field("username") String username,
                                                            @Field("p") String p,
                                                            @Field("per") String per,
                                                            @Field("type") String type,
                                                            @Field("class_id") String class_id
    );

    /**
     * Same fields as the six-argument getStudioMember with sex appended. It is a separate name, so
     * it does not join that overload set.
     */
    @FormUrlEncoded
    @POST("/app.php?c=Studio&a=getMemberList")
    Call<BaseResponseBean<GradeDetailBean>> getStudioMember2(@Field("studio_id") String studio_id,
                                                             @Field("username") String username,
                                                             @Field("p") String p,
                                                             @Field("per") String per,
                                                             @Field("type") String type,
                                                             @Field("class_id") String class_id,
                                                             @Field("sex") String sex
    );

    /**
     * Deletes a StudioBanner row.
     */
    @FormUrlEncoded
    @POST("/app.php?c=StudioBanner&a=del")
    Call<BaseResponseBean<String>>del(@Field("token") String token,
                                      @Field("studio_id")String studio_id,
                                      @Field("id")String id);

    /**
     * Lists a studio's governors into GradeDetailBean. addZhuguan and delZhuguan change that list.
     */
    @FormUrlEncoded
    @POST("/app.php?c=Studio&a=getGovernor")
    Call<BaseResponseBean<GradeDetailBean>> getZhuguanList(@Field("studio_id") String studio_id);

    /**
     * Adds assistants in bulk, with assistant_allid carrying all the ids as one string.
     */
    @FormUrlEncoded
    @POST("/app.php?c=Studio&a=addAssistant")
    Call<BaseResponseBean<String>> addAssistant(@Field("token") String token,
                                               @Field("studio_id") String studio_id,
                                               @Field("assistant_allid") String assistantAllId
                                               );


    /**
     * Removes assistants in bulk. The field set and order match addAssistant exactly.
     */
    @FormUrlEncoded
    @POST("/app.php?c=Studio&a=delAssistant")
    Call<BaseResponseBean<String>> delAssistant(@Field("token") String token,
                                                @Field("studio_id") String studio_id,
                                                @Field("assistant_allid") String assistantAllId
                                               );

    /**
     * Adds governors in bulk through governor_allid, following the same pattern as addAssistant.
     */
    @FormUrlEncoded
    @POST("/app.php?c=Studio&a=addGovernor")
    Call<BaseResponseBean<String>> addZhuguan(@Field("token") String token,
                                                  @Field("studio_id") String studio_id,
                                                  @Field("governor_allid") String governorAllId
    );

    /**
     * Removes governors in bulk. Its fields match addZhuguan.
     */
    @FormUrlEncoded
    @POST("/app.php?c=Studio&a=delGovernor")
    Call<BaseResponseBean<String>> delZhuguan(@Field("token") String token,
                                               @Field("studio_id") String studio_id,
                                               @Field("governor_allid") String governorAllId
    );

    /**
     * Fetches every video category of a studio. studio_id precedes token here.
     */
    @FormUrlEncoded
    @POST("/app.php?c=StudioVideoCat&a=getAllCatList")
    Call<BaseResponseBean<StudioVideoBean>> getAllCatList(
            @Field("studio_id") String studio_id,
            @Field("token") String token
                                               );

    /**
     * Pages through a studio's videos, narrowed by class_id and cat_id. Either filter is omitted
     * when null.
     */
    @FormUrlEncoded
    @POST("/app.php?c=StudioVideo&a=getVideoList")
    Call<BaseResponseBean<StudioVideoBean>> getVideoList(
            @Field("studio_id") String studio_id,
            @Field("class_id") String class_id,
            @Field("p") String p,
            @Field("per") String per,
            @Field("cat_id") String cat_id
            );

    /**
     * Edits a work folder's name and flags by work_id within class_id. editWork2 adds sort and
     * studio_session, and editWork3 additionally puts pid second.
     */
    @FormUrlEncoded
    @POST("/app.php?c=StudioWork&a=editWork")
    Call<BaseResponseBean<String>> editWork(@Field("token") String token,
                                            @Field("class_id") String class_id,
                                            @Field("work_id") String work_id,
                                            @Field("name") String name,
                                            @Field("is_public") String is_public,
                                            @Field("is_top") String is_top,
                                            @Field("class_auth") String class_auth,
                                            @Field("is_public_new") String is_public_new
                                           );

    /**
     * Same action as editWork with sort and studio_session appended. With both null it sends the
     * same body as editWork.
     */
    @FormUrlEncoded
    @POST("/app.php?c=StudioWork&a=editWork")
    Call<BaseResponseBean<String>> editWork2(@Field("token") String token,
                                            @Field("class_id") String class_id,
                                            @Field("work_id") String work_id,
                                            @Field("name") String name,
                                            @Field("is_public") String is_public,
                                            @Field("is_top") String is_top,
                                            @Field("class_auth") String class_auth,
                                            @Field("is_public_new") String is_public_new,
                                            @Field("sort") String sort,
                                            @Field("studio_session") String studio_session
    );

    //作品夹编辑
    @FormUrlEncoded
    @POST("/app.php?c=StudioWork&a=editWork")
    Call<BaseResponseBean<String>> editWork3(@Field("token") String token,
                                             @Field("pid") String pid,
                                             @Field("class_id") String class_id,
                                             @Field("work_id") String work_id,
                                             @Field("name") String name,
                                             @Field("is_public") String is_public,
                                             @Field("is_top") String is_top,
                                             @Field("class_auth") String class_auth,
                                             @Field("is_public_new") String is_public_new,
                                             @Field("sort") String sort,
                                             @Field("studio_session") String studio_session
                                               );

    /**
     * Pages through class attendance records for a class, narrowed to studio_id and check_date.
     */
    @FormUrlEncoded
    @POST("/app.php?c=StudioClassAttendance&a=getRecordByClass")
    Call<BaseResponseBean<SusheLouBean>> getDianMingRecord(@Field("class_id") String class_id,
                                                            @Field("p") String p,
                                                            @Field("per") String per,
                                                           @Field("studio_id") String studio_id,
                                                           @Field("check_date") String check_date);

    /**
     * Uses the getRecord action rather than getRecordByClass and adds student_id as the second
     * argument. That shifts p, per and the rest one slot compared with getDianMingRecord.
     */
    @FormUrlEncoded
    @POST("/app.php?c=StudioClassAttendance&a=getRecord")
    Call<BaseResponseBean<SusheLouBean>> getDianMingRecord2(@Field("class_id") String class_id,
                                                           @Field("student_id") String student_id,
                                                           @Field("p") String p,
                                                           @Field("per") String per,
                                                            @Field("studio_id") String studio_id,
                                                           @Field("check_date") String check_date);


    /**
     * Field set of addClass plus class_id, which is inserted third between token and class_name.
     * studio_id again leads.
     */
    @FormUrlEncoded
    @POST("/app.php?c=StudioClass&a=edit")
    Call<BaseResponseBean<String>>editClass(@Field("studio_id") String studio_id,
                                              @Field("token") String token,
                                            @Field("class_id") String class_id,
                                              @Field("class_name")String name,
                                              @Field("teacher_id")String teacher_id,
                                              @Field("assistant_teacher")String assistant_teacher,
                                              @Field("studio_session")String studio_session,
                                              @Field("sort")String sort);

    /**
     * Renames an image category by cat_id. The category is created by studio_id through
     * addStudioStudentDataImgCat.
     */
    @FormUrlEncoded
    @POST("/app.php?c=StudioStudentDataImgCat&a=edit")
    Call<BaseResponseBean<String>>editStudioStudentDataImgCat(@Field("token") String token,
                                              @Field("cat_id")String cat_id,
                                              @Field("cat_name")String cat_name
    );

    /**
     * Renames a video category by cat_id, mirroring editStudioStudentDataImgCat.
     */
    @FormUrlEncoded
    @POST("/app.php?c=StudioStudentDataVideoCat&a=edit")
    Call<BaseResponseBean<String>>editStudioStudentDataVideoCat(@Field("token") String token,
                                                                @Field("cat_id")String cat_id,
                                                                @Field("cat_name")String cat_name
    );



    /**
     * Deletes many student data images at once. all_id carries every id in one string.
     */
    @FormUrlEncoded
    @POST("/app.php?c=StudioStudentDataImg&a=batchdel")
    Call<BaseResponseBean<String>>delStudioStudentDataImg(@Field("token") String token,
                                                          @Field("all_id")String all_id
                                                          );

    /**
     * The value goes out under key id. The category delete endpoints below are the ones that
     * take cat_id.
     */
    @FormUrlEncoded
    @POST("/app.php?c=StudioStudentDataVideo&a=del")
    Call<BaseResponseBean<String>>delStudioStudentDataVideo(@Field("token") String token,
                                                          @Field("id")String id
    );


    /**
     * Deletes an image category by cat_id.
     */
    @FormUrlEncoded
    @POST("/app.php?c=StudioStudentDataImgCat&a=del")
    Call<BaseResponseBean<String>>delStudioStudentDataImgCat(@Field("token") String token,
                                                          @Field("cat_id")String cat_id
    );

    /**
     * Deletes a video category by cat_id.
     */
    @FormUrlEncoded
    @POST("/app.php?c=StudioStudentDataVideoCat&a=del")
    Call<BaseResponseBean<String>>delStudioStudentDataVideoCat(@Field("token") String token,
                                                             @Field("cat_id")String cat_id
    );

    /**
     * Removes teachers in bulk. The field set and order match addStudioTeacher.
     */
    @FormUrlEncoded
    @POST("/app.php?c=StudioTeacher&a=del")
    Call<BaseResponseBean<String>>delStudioTeacher(@Field("token") String token,
                                                             @Field("studio_id")String studio_id,
                                                             @Field("teacher_allid")String teacher_allid
    );

    /**
     * Loads one work folder by work_id into ClassDetailBean, the bean classDetail also fills.
     */
    @FormUrlEncoded
    @POST("/app.php?c=StudioWork&a=getWorkMsg")
    Call<BaseResponseBean<ClassDetailBean>> workDetail(@Field("work_id") String work_id);

    /**
     * Loads one work content item by its id into MsgDetailBean.
     */
    @FormUrlEncoded
    @POST("/app.php?c=StudioWorkContent&a=getMsg")
    Call<BaseResponseBean<MsgDetailBean>> getWorkContentMsg(@Field("id") String id
                                              );

    /**
     * The Java parameter is named id, but it goes out under the key class_id.
     */
    @FormUrlEncoded
    @POST("/app.php?c=StudioClass&a=getClassMsg")
    Call<BaseResponseBean<ClassDetailBean>> classDetail(@Field("class_id") String id
    );

    /**
     * Deletes many work folders in one request, listed together in work_allid.
     */
    @FormUrlEncoded
    @POST("/app.php?c=StudioWork&a=batchdel")
    Call<BaseResponseBean<String>>deleteWork(@Field("token") String token,
                                              @Field("work_allid") String work_allid);

    //添加群成员
    @FormUrlEncoded
    @POST("/app.php?c=Huanxin&a=addGroupMember")
    Call<BaseResponseBean<String>> addGroupMember(@Field("group_id") String group_id, @Field("username") String username);

}
