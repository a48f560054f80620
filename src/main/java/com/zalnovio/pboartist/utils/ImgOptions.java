/*
 * Picks a placeholder logo for the current studio, keyed by a studio id string that is read
 * through SPUtils from the "current_studio_id" preference on every call. Both static methods run
 * their own string switch over that same key. getOptions puts the chosen mipmap resource into a
 * DisplayImageOptions, as both the loading and the failure image. getDefaultLogoId returns the
 * bare resource id. No state is kept between calls, so each result follows whatever id was stored
 * last, and the methods need no call order. Ids that match no case fall back to
 * R.mipmap.logo_icon.
 */
package com.zalnovio.pboartist.utils;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.SPUtils;
import com.zalnovio.pboartist.R;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;

/**
 * Has no fields and only static methods. Each method does its lookup from scratch, so the two
 * string tables below are the only place the id-to-logo mapping lives, and they must be edited
 * together by hand.
 */
public class ImgOptions {
    /**
     * description: 按当前工作室 id 选择默认 logo，用作加载中和加载失败时的占位图
     *
     * @return 图片加载配置
     */
    public static DisplayImageOptions getOptions() {
        // No initializer is given, so Java's definite-assignment check applies: every case and the
        // default branch assign this before the builder reads it. Deleting the default branch
        // therefore makes the method fail to compile rather than quietly passing 0 as a resource
        // id.
        int defaultLogoId;
        // The preference is read fresh on each call, so after another part of the app rewrites
        // this key the next call picks the new logo with no reset here. A switch on a String
        // throws NullPointerException when the value is null, so this relies on getString
        // returning a non-null string. The literal key must match, character for character, the
        // key read in getDefaultLogoId and the key written when a studio is chosen. Otherwise this
        // method reads a different entry from the one that was set.
        String currentStudioId = SPUtils.getInstance().getString("current_studio_id");

        // Ids are matched as exact strings. "210" matches, but "0210", " 210" or "210.0" fall to
        // default, and "1" does not match "11" or "1100". Case labels must be unique within one
        // switch or the class will not compile, so each id maps to exactly one logo. The order of
        // the cases has no effect on the result. Keep this table in step with the one in
        // getDefaultLogoId. An id added to only one of them gives a placeholder here that differs from
        // the resource id returned there.
        switch (currentStudioId) {
            // Each assignment ends with break. Without it, control falls into the next case and
            // the later assignment wins. For example, dropping the break under "1421" would leave
            // id 1421 with R.mipmap.xinmei, the logo for "1261". The compiler would not object,
            // because the variable is still assigned.
            case "1421":
                defaultLogoId = R.mipmap.dongyu;
                break;
            // A string switch first compares hash codes and then calls equals. Two different ids
            // whose hashes collide still land in their own cases, so a new label can never capture
            // another id's logo through a shared hash.
            case "1261":
                defaultLogoId = R.mipmap.xinmei;
                break;
            case "1418":
                defaultLogoId = R.mipmap.dafen;
                break;
            case "210":
                defaultLogoId = R.mipmap.jiangjun;
                break;
            case "1419":
                defaultLogoId = R.mipmap.zhoumo;
                break;
            case "1394":
                defaultLogoId = R.mipmap.lixiang;
                break;
            // The ids from "1318" through "1155" form a block that sits here, right after the
            // first six cases, but at the very end of the table in getDefaultLogoId. When checking
            // the two tables against each other, compare them id by id rather than line by line.
            case "1318":
                defaultLogoId = R.mipmap.honghuanglan;
                break;
            case "1346":
                defaultLogoId = R.mipmap.guangming;
                break;
            case "907":
                defaultLogoId = R.mipmap.wangyang;
                break;
            case "1396":
                defaultLogoId = R.mipmap.yuanye;
                break;
            case "1402":
                defaultLogoId = R.mipmap.hangzhoufangyuan;
                break;
            case "1182":
                defaultLogoId = R.mipmap.zhanguo;
                break;
            case "410":
                defaultLogoId = R.mipmap.genggao;
                break;
            case "1155":
                defaultLogoId = R.mipmap.jianghao;
                break;
            case "555":
                defaultLogoId = R.mipmap.yifen;
                break;
            case "1379":
                defaultLogoId = R.mipmap.gzdi;
                break;
            case "499":
                defaultLogoId = R.mipmap.yihao;
                break;
            case "478":
                defaultLogoId = R.mipmap.ganzhou;
                break;
            case "1008":
                defaultLogoId = R.mipmap.guangzhourenyi;
                break;
            // Here "1349" and "1359" sit between "1008" and "1356", while in getDefaultLogoId they
            // come after "369". A line diff of the two methods shows them as moved, even though
            // their logos are the same in both.
            case "1349":
                defaultLogoId = R.mipmap.dipinxian;
                break;
            case "1359":
                defaultLogoId = R.mipmap.shenxiang;
                break;
            case "1356":
                defaultLogoId = R.mipmap.hunandadi;
                break;
            case "1352":
                defaultLogoId = R.mipmap.hunanxinqinnian;
                break;
            case "1336":
                defaultLogoId = R.mipmap.zhengzhoulingxianghuashi;
                break;
            case "1339":
                defaultLogoId = R.mipmap.zhengzhouyibenhuashi;
                break;
            case "304":
                defaultLogoId = R.mipmap.xuchangzhidianhuashi;
                break;
            case "1249":
                defaultLogoId = R.mipmap.xingzhihuashi;
                break;
            case "1241":
                defaultLogoId = R.mipmap.guangzhouyanmuyuanyihuashi;
                break;
            case "704":
                defaultLogoId = R.mipmap.guangzhouyikaohuash;
                break;
            case "1254":
                defaultLogoId = R.mipmap.guangzhoulingyihuashi;
                break;
            case "831":
                defaultLogoId = R.mipmap.guangzhoujiucenglinhuashi;
                break;
            case "1338":
                defaultLogoId = R.mipmap.yangmeidaweihuashi;
                break;
            case "1322":
                defaultLogoId = R.mipmap.dakongjianyikao;
                break;
            case "379":
                defaultLogoId = R.mipmap.hefeikongjianmeishuxuexiao;
                break;
            case "1310":
                defaultLogoId = R.mipmap.nanhuahuashi;
                break;
            case "423":
                defaultLogoId = R.mipmap.zhuoleyishupeixunxuexiao;
                break;
            case "1309":
                defaultLogoId = R.mipmap.anhuixinyinmeishuxuexiao;
                break;
            case "1274":
                defaultLogoId = R.mipmap.guangxilvxinghuashi;
                break;
            case "1260":
                defaultLogoId = R.mipmap.shanshuihuashi;
                break;
            case "1288":
                defaultLogoId = R.mipmap.zhengzhoujiangnanyikaojiaoyu;
                break;
            case "84":
                defaultLogoId = R.mipmap.jindaohuashi;
                break;
            case "1294":
                defaultLogoId = R.mipmap.mingtuhuashi;
                break;
            case "1051":
                defaultLogoId = R.mipmap.wangpenghuashi;
                break;
            case "214":
                defaultLogoId = R.mipmap.shijiazhuangjinghuahuashi;
                break;
            case "1232":
                defaultLogoId = R.mipmap.tunanhuashi;
                break;
            case "1160":
                defaultLogoId = R.mipmap.yazhongjiaoyujituan;
                break;
            case "1084":
                defaultLogoId = R.mipmap.guilinshichengxuetangyishupeixunxuexiao;
                break;
            case "153":
                defaultLogoId = R.mipmap.jinshiwenhuayishu;
                break;
            case "1299":
                defaultLogoId = R.mipmap.liduhuashi;
                break;
            case "1300":
                defaultLogoId = R.mipmap.mengtaiqihuashi;
                break;
            case "1290":
                defaultLogoId = R.mipmap.nanyangjinshengjinhuashi;
                break;
            case "330":
                defaultLogoId = R.mipmap.yifengmeishu;
                break;
            case "1291":
                defaultLogoId = R.mipmap.zhangwenhenghuashi;
                break;
            case "1295":
                defaultLogoId = R.mipmap.zhengzhouchuanchenghuashi;
                break;
            case "1292":
                defaultLogoId = R.mipmap.zhengzhoujingruihuashi;
                break;
            case "1222":
                defaultLogoId = R.mipmap.beijingdeyihuashi;
                break;
            case "204":
                defaultLogoId = R.mipmap.feifanmeishujiaoyu;
                break;
            case "876":
                defaultLogoId = R.mipmap.guangxinanninghuaxiangyichaohuashi;
                break;
            case "1276":
                defaultLogoId = R.mipmap.guangxiqingmeihuashi1;
                break;
            case "358":
                defaultLogoId = R.mipmap.jinanfeiyanghuashi;
                break;
            case "574":
                defaultLogoId = R.mipmap.jinanmilvguojimeishuxuexiao;
                break;
            case "1238":
                defaultLogoId = R.mipmap.lvyangxinyinxianghuashi;
                break;
            case "1248":
                defaultLogoId = R.mipmap.wuyinxianghuashi;
                break;
            case "331":
                defaultLogoId = R.mipmap.zhengzhoubayihuashi;
                break;
            // Three stacked labels with no statements between them fall through to one shared
            // assignment, so "1263", "1284" and "1285" all yield R.mipmap.zhengzhouyilingluhuashi.
            // To give one of them its own logo, move it into its own case with its own break. To
            // add another id to the group, add one more label above the assignment. Either change
            // has to be mirrored in getDefaultLogoId.
            case "1263":
            case "1284":
            case "1285":
                defaultLogoId = R.mipmap.zhengzhouyilingluhuashi;
                break;
            case "194":
                defaultLogoId = R.mipmap.icon_zd;
                break;
            case "875":
                defaultLogoId = R.mipmap.icon_st;
                break;
            // Java compares the whole string, so "10" reaches only this case. It is not a prefix
            // match and does not fall back to the case for "1". Trace: a stored "10" gives
            // R.mipmap.icon_mk, "1" gives R.mipmap.icon_qinlan, and "100", which has no label,
            // goes to the default R.mipmap.logo_icon.
            case "10":
                defaultLogoId = R.mipmap.icon_mk;
                break;
            case "368":
                defaultLogoId = R.mipmap.icon_tp;
                break;
            case "868":
                defaultLogoId = R.mipmap.icon_dy;
                break;
            case "536":
                defaultLogoId = R.mipmap.icon_hy;
                break;
            // Resource names follow no single pattern; this one has no icon_ prefix and ends in
            // _logo. Only the generated R.mipmap field matters to the lookup. Each name must match
            // a resource in the mipmap folders, and a name with no such resource is a build error,
            // not a runtime fallback.
            case "3":
                defaultLogoId = R.mipmap.tianyi_logo;
                break;
            case "883":
                defaultLogoId = R.mipmap.icon_bj;
                break;
            case "695":
                defaultLogoId = R.mipmap.icon_xacq;
                break;
            case "520":
                defaultLogoId = R.mipmap.icon_tj;
                break;
            case "859":
                defaultLogoId = R.mipmap.icon_gzsd;
                break;
            case "95":
                defaultLogoId = R.mipmap.icon_xjd;
                break;
            case "1130":
                defaultLogoId = R.mipmap.icon_qbtl;
                break;
            case "248":
                defaultLogoId = R.mipmap.icon_shuimu;
                break;
            case "833":
                defaultLogoId = R.mipmap.icon_yygl;
                break;
            case "1125":
                defaultLogoId = R.mipmap.icon_bb;
                break;
            case "1100":
                defaultLogoId = R.mipmap.cc;
                break;
            case "390":
                defaultLogoId = R.mipmap.icon_nj;
                break;
            case "236":
                defaultLogoId = R.mipmap.icon_xazy;
                break;
            case "995":
                defaultLogoId = R.mipmap.icon_cc;
                break;
            case "43":
                defaultLogoId = R.mipmap.icon_dd;
                break;
            case "892":
                defaultLogoId = R.mipmap.icon_hh;
                break;
            case "191":
                defaultLogoId = R.mipmap.icon_gg;
                break;
            case "59":
                defaultLogoId = R.mipmap.icon_ee;
                break;
            case "983":
                defaultLogoId = R.mipmap.icon_yd;
                break;
            case "619":
                defaultLogoId = R.mipmap.icon_ff;
                break;
            case "1083":
                defaultLogoId = R.mipmap.icon_hf;
                break;
            case "147":
                defaultLogoId = R.mipmap.icon_ha;
                break;
            case "513":
                defaultLogoId = R.mipmap.icon_jxyx;
                break;
            case "950":
                defaultLogoId = R.mipmap.icon_jcyb;
                break;
            case "894":
                defaultLogoId = R.mipmap.icon_aa;
                break;
            case "846":
                defaultLogoId = R.mipmap.icon_gzzm;
                break;
            case "783":
                defaultLogoId = R.mipmap.icon_gm;
                break;
            case "613":
                defaultLogoId = R.mipmap.icon_hnyh;
                break;
            case "181":
                defaultLogoId = R.mipmap.icon_gzzc;
                break;
            case "858":
                defaultLogoId = R.mipmap.icon_gzyh;
                break;
            case "184":
                defaultLogoId = R.mipmap.icon_gzyc;
                break;
            case "985":
                defaultLogoId = R.mipmap.icon_gdzs;
                break;
            case "369":
                defaultLogoId = R.mipmap.icon_ycht;
                break;
            case "1104":
                defaultLogoId = R.mipmap.icon_gzfz;
                break;
            case "854":
                defaultLogoId = R.mipmap.icon_gzsc;
                break;
            case "856":
                defaultLogoId = R.mipmap.icon_gzcy;
                break;
            case "412":
                defaultLogoId = R.mipmap.icon_gxhy;
                break;
            case "890":
                defaultLogoId = R.mipmap.icon_gdqy;
                break;
            case "185":
                defaultLogoId = R.mipmap.icon_tongmeng;
                break;
            case "991":
                defaultLogoId = R.mipmap.icon_yyjy;
                break;
            case "844":
                defaultLogoId = R.mipmap.icon_cggj;
                break;
            case "251":
                defaultLogoId = R.mipmap.icon_xiaoyui;
                break;
            case "543":
                defaultLogoId = R.mipmap.icon_xuantang;
                break;
            case "893":
                defaultLogoId = R.mipmap.icon_czzz;
                break;
            case "545":
                defaultLogoId = R.mipmap.icon_xianchuangyi;
                break;
            // "540" maps to R.mipmap.icon_molandi, while "1267" further down maps to
            // R.mipmap.molandi. These names differ only by their prefix and are separate R fields,
            // so merging or renaming one does not touch the other.
            case "540":
                defaultLogoId = R.mipmap.icon_molandi;
                break;
            case "515":
                defaultLogoId = R.mipmap.icon_yicai;
                break;
            case "532":
                defaultLogoId = R.mipmap.icon_yimei;
                break;
            case "263":
                defaultLogoId = R.mipmap.icon_hanbing;
                break;
            case "5":
                defaultLogoId = R.mipmap.icon_hanyang;
                break;
            case "106":
                defaultLogoId = R.mipmap.icon_tianpin;
                break;
            case "323":
                defaultLogoId = R.mipmap.icon_jiuding;
                break;
            case "494":
                defaultLogoId = R.mipmap.icon_jinren;
                break;
            case "249":
                defaultLogoId = R.mipmap.icon_qingdao;
                break;
            case "1":
                defaultLogoId = R.mipmap.icon_qinlan;
                break;
            case "233":
                defaultLogoId = R.mipmap.icon_qinzhuo;
                break;
            case "277":
                defaultLogoId = R.mipmap.icon_sixiangzhe;
                break;
            case "182":
                defaultLogoId = R.mipmap.icon_songkai;
                break;
            case "11":
                defaultLogoId = R.mipmap.icon_xinyiyuan;
                break;
            case "227":
                defaultLogoId = R.mipmap.icon_xinkong;
                break;
            case "320":
                defaultLogoId = R.mipmap.icon_yishang;
                break;
            case "161":
                defaultLogoId = R.mipmap.icon_shuimuqinhua;
                break;
            case "237":
                defaultLogoId = R.mipmap.icon_zt;
                break;
            case "193":
                defaultLogoId = R.mipmap.icon_baiqiang;
                break;
            case "416":
                defaultLogoId = R.mipmap.icon_chuangyi;
                break;
            case "308":
                defaultLogoId = R.mipmap.icon_dfh;
                break;
            case "9":
                defaultLogoId = R.mipmap.icon_df;
                break;
            case "418":
                defaultLogoId = R.mipmap.icon_juyi;
                break;
            case "88":
                defaultLogoId = R.mipmap.icon_longxing;
                break;
            case "414":
                defaultLogoId = R.mipmap.icon_luansheng;
                break;
            case "202":
                defaultLogoId = R.mipmap.icon_qtm;
                break;
            case "385":
                defaultLogoId = R.mipmap.icon_qianghua;
                break;
            case "370":
                defaultLogoId = R.mipmap.icon_tianxing;
                break;
            case "176":
                defaultLogoId = R.mipmap.icon_wuyi;
                break;
            case "67":
                defaultLogoId = R.mipmap.icon_zr;
                break;
            case "346":
                defaultLogoId = R.mipmap.icon_dx;
                break;
            case "452":
                defaultLogoId = R.mipmap.icon_lxuan;
                break;
            case "453":
                defaultLogoId = R.mipmap.icon_shiji;
                break;
            case "260":
                defaultLogoId = R.mipmap.icon_yimeiguangda;
                break;
            case "279":
                defaultLogoId = R.mipmap.icon_xiangshan;
                break;
            case "486":
                defaultLogoId = R.mipmap.icon_xianyi;
                break;
            case "548":
                defaultLogoId = R.mipmap.icon_jd;
                break;
            case "508":
                defaultLogoId = R.mipmap.icon_wudao;
                break;
            case "158":
                defaultLogoId = R.mipmap.icon_jinghui;
                break;
            case "256":
                defaultLogoId = R.mipmap.icon_jinghua;
                break;
            case "192":
                defaultLogoId = R.mipmap.icon_jiangnan;
                break;
            case "505":
                defaultLogoId = R.mipmap.icon_hema;
                break;
            case "497":
                defaultLogoId = R.mipmap.icon_gaodi;
                break;
            case "371":
                defaultLogoId = R.mipmap.icon_heyi;
                break;
            case "354":
                defaultLogoId = R.mipmap.icon_jinandinfeng;
                break;
            case "110":
                defaultLogoId = R.mipmap.icon_aojin;
                break;
            case "482":
                defaultLogoId = R.mipmap.icon_yifan;
                break;
            case "471":
                defaultLogoId = R.mipmap.icon_shangmei;
                break;
            case "507":
                defaultLogoId = R.mipmap.icon_qidian;
                break;
            case "252":
                defaultLogoId = R.mipmap.icon_pangu;
                break;
            case "255":
                defaultLogoId = R.mipmap.icon_hengyi;
                break;
            case "558":
                defaultLogoId = R.mipmap.icon_renyi;
                break;
            case "556":
                defaultLogoId = R.mipmap.icon_dianhui;
                break;
            case "568":
                defaultLogoId = R.mipmap.icon_guangye;
                break;
            case "567":
                defaultLogoId = R.mipmap.icon_chuangzuo;
                break;
            case "565":
                defaultLogoId = R.mipmap.icon_changfeng;
                break;
            case "557":
                defaultLogoId = R.mipmap.icon_xinhua;
                break;
            case "276":
                defaultLogoId = R.mipmap.icon_zhouda;
                break;
            // These three ids, "1085", "1267" and "1237", close the table here, but in
            // getDefaultLogoId they sit right after "831". If one is dropped from either table,
            // only that method sends the id to logo_icon.
            case "1085":
                defaultLogoId = R.mipmap.guangzhoushuimu;
                break;
            case "1267":
                defaultLogoId = R.mipmap.molandi;
                break;
            case "1237":
                defaultLogoId = R.mipmap.xindancai;
                break;
            // Any value not matched above lands here, including an id with a sign, a space or
            // extra digits. The fallback is a real resource, so the builder below has a
            // placeholder for every stored id, known or not.
            default:
                defaultLogoId = R.mipmap.logo_icon;
                break;
        }
        // Each call builds a new options object with the chosen id fixed inside it. A caller that
        // keeps the returned object keeps the old placeholder after the studio changes, until it
        // calls getOptions again. The same id serves for loading and for failure, so the
        // placeholder alone does not tell those two states apart. RGB_565 uses 2 bytes per pixel
        // instead of the 4 of ARGB_8888 and has no alpha channel. A 1000 by 1000 image then takes
        // about 2,000,000 bytes rather than 4,000,000, and decoded images lose any transparency.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultLogoId)
                .showImageOnFail(defaultLogoId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }


    /**
     * description: 按当前工作室 id 选择默认 logo 的资源 id
     *
     * @return mipmap 资源 id
     */
    public static int getDefaultLogoId() {
        // Makes the same choice as getOptions but returns the bare mipmap resource id, for callers
        // that set the image themselves. The two methods read the preference separately. Calls
        // made on either side of a studio switch can therefore see different ids and give logos
        // that disagree.
        int defaultLogoId;
        // Same key, and the same non-null precondition, as in getOptions. A null value would throw
        // NullPointerException at the switch below, before any case is tried.
        String currentStudioId = SPUtils.getInstance().getString("current_studio_id");

        // As shown, this table holds the same id-to-resource pairs as the one in getOptions, in a
        // different order. For example, "1318" is found near the end here and near the start
        // there, and both give R.mipmap.honghuanglan.
        switch (currentStudioId) {
            // As in getOptions, every assignment must be followed by its break. A missing one lets
            // the id fall into the next case and return that studio's resource instead, and it
            // still compiles.
            case "1421":
                defaultLogoId = R.mipmap.dongyu;
                break;
            case "1261":
                defaultLogoId = R.mipmap.xinmei;
                break;
            case "1418":
                defaultLogoId = R.mipmap.dafen;
                break;
            case "210":
                defaultLogoId = R.mipmap.jiangjun;
                break;
            case "1419":
                defaultLogoId = R.mipmap.zhoumo;
                break;
            case "1394":
                defaultLogoId = R.mipmap.lixiang;
                break;
            case "1379":
                defaultLogoId = R.mipmap.gzdi;
                break;
            case "555":
                defaultLogoId = R.mipmap.yifen;
                break;
            case "499":
                defaultLogoId = R.mipmap.yihao;
                break;
            case "478":
                defaultLogoId = R.mipmap.ganzhou;
                break;
            case "1008":
                defaultLogoId = R.mipmap.guangzhourenyi;
                break;
            case "1356":
                defaultLogoId = R.mipmap.hunandadi;
                break;
            case "1352":
                defaultLogoId = R.mipmap.hunanxinqinnian;
                break;
            case "1336":
                defaultLogoId = R.mipmap.zhengzhoulingxianghuashi;
                break;
            case "1339":
                defaultLogoId = R.mipmap.zhengzhouyibenhuashi;
                break;
            case "304":
                defaultLogoId = R.mipmap.xuchangzhidianhuashi;
                break;
            case "1249":
                defaultLogoId = R.mipmap.xingzhihuashi;
                break;
            case "1241":
                defaultLogoId = R.mipmap.guangzhouyanmuyuanyihuashi;
                break;
            case "704":
                defaultLogoId = R.mipmap.guangzhouyikaohuash;
                break;
            case "1254":
                defaultLogoId = R.mipmap.guangzhoulingyihuashi;
                break;
            case "831":
                defaultLogoId = R.mipmap.guangzhoujiucenglinhuashi;
                break;
            // Here "1085", "1267" and "1237" follow "831", while getOptions lists them last. Their
            // resources are the same in both places: guangzhoushuimu, molandi and xindancai.
            case "1085":
                defaultLogoId = R.mipmap.guangzhoushuimu;
                break;
            case "1267":
                defaultLogoId = R.mipmap.molandi;
                break;
            case "1237":
                defaultLogoId = R.mipmap.xindancai;
                break;
            case "1338":
                defaultLogoId = R.mipmap.yangmeidaweihuashi;
                break;
            case "1322":
                defaultLogoId = R.mipmap.dakongjianyikao;
                break;
            case "379":
                defaultLogoId = R.mipmap.hefeikongjianmeishuxuexiao;
                break;
            case "1310":
                defaultLogoId = R.mipmap.nanhuahuashi;
                break;
            case "423":
                defaultLogoId = R.mipmap.zhuoleyishupeixunxuexiao;
                break;
            case "1309":
                defaultLogoId = R.mipmap.anhuixinyinmeishuxuexiao;
                break;
            case "1274":
                defaultLogoId = R.mipmap.guangxilvxinghuashi;
                break;
            case "1260":
                defaultLogoId = R.mipmap.shanshuihuashi;
                break;
            case "1288":
                defaultLogoId = R.mipmap.zhengzhoujiangnanyikaojiaoyu;
                break;
            case "84":
                defaultLogoId = R.mipmap.jindaohuashi;
                break;
            case "1294":
                defaultLogoId = R.mipmap.mingtuhuashi;
                break;
            case "1051":
                defaultLogoId = R.mipmap.wangpenghuashi;
                break;
            case "214":
                defaultLogoId = R.mipmap.shijiazhuangjinghuahuashi;
                break;
            case "1232":
                defaultLogoId = R.mipmap.tunanhuashi;
                break;
            case "1160":
                defaultLogoId = R.mipmap.yazhongjiaoyujituan;
                break;
            case "1084":
                defaultLogoId = R.mipmap.guilinshichengxuetangyishupeixunxuexiao;
                break;
            case "153":
                defaultLogoId = R.mipmap.jinshiwenhuayishu;
                break;
            case "1299":
                defaultLogoId = R.mipmap.liduhuashi;
                break;
            case "1300":
                defaultLogoId = R.mipmap.mengtaiqihuashi;
                break;
            case "1290":
                defaultLogoId = R.mipmap.nanyangjinshengjinhuashi;
                break;
            case "330":
                defaultLogoId = R.mipmap.yifengmeishu;
                break;
            case "1291":
                defaultLogoId = R.mipmap.zhangwenhenghuashi;
                break;
            case "1295":
                defaultLogoId = R.mipmap.zhengzhouchuanchenghuashi;
                break;
            case "1292":
                defaultLogoId = R.mipmap.zhengzhoujingruihuashi;
                break;
            case "1222":
                defaultLogoId = R.mipmap.beijingdeyihuashi;
                break;
            case "204":
                defaultLogoId = R.mipmap.feifanmeishujiaoyu;
                break;
            case "876":
                defaultLogoId = R.mipmap.guangxinanninghuaxiangyichaohuashi;
                break;
            case "1276":
                defaultLogoId = R.mipmap.guangxiqingmeihuashi1;
                break;
            case "358":
                defaultLogoId = R.mipmap.jinanfeiyanghuashi;
                break;
            case "574":
                defaultLogoId = R.mipmap.jinanmilvguojimeishuxuexiao;
                break;
            case "1238":
                defaultLogoId = R.mipmap.lvyangxinyinxianghuashi;
                break;
            case "1248":
                defaultLogoId = R.mipmap.wuyinxianghuashi;
                break;
            case "331":
                defaultLogoId = R.mipmap.zhengzhoubayihuashi;
                break;
            // The shared group works as in getOptions: any of the three ids returns
            // R.mipmap.zhengzhouyilingluhuashi. A caller that compares this result cannot tell
            // these studios apart.
            case "1263":
            case "1284":
            case "1285":
                defaultLogoId = R.mipmap.zhengzhouyilingluhuashi;
                break;
            case "194":
                defaultLogoId = R.mipmap.icon_zd;
                break;
            case "875":
                defaultLogoId = R.mipmap.icon_st;
                break;
            case "10":
                defaultLogoId = R.mipmap.icon_mk;
                break;
            case "368":
                defaultLogoId = R.mipmap.icon_tp;
                break;
            case "868":
                defaultLogoId = R.mipmap.icon_dy;
                break;
            case "536":
                defaultLogoId = R.mipmap.icon_hy;
                break;
            case "3":
                defaultLogoId = R.mipmap.tianyi_logo;
                break;
            case "883":
                defaultLogoId = R.mipmap.icon_bj;
                break;
            case "695":
                defaultLogoId = R.mipmap.icon_xacq;
                break;
            case "520":
                defaultLogoId = R.mipmap.icon_tj;
                break;
            case "859":
                defaultLogoId = R.mipmap.icon_gzsd;
                break;
            case "95":
                defaultLogoId = R.mipmap.icon_xjd;
                break;
            case "1130":
                defaultLogoId = R.mipmap.icon_qbtl;
                break;
            case "248":
                defaultLogoId = R.mipmap.icon_shuimu;
                break;
            case "833":
                defaultLogoId = R.mipmap.icon_yygl;
                break;
            case "1125":
                defaultLogoId = R.mipmap.icon_bb;
                break;
            case "1100":
                defaultLogoId = R.mipmap.cc;
                break;
            case "390":
                defaultLogoId = R.mipmap.icon_nj;
                break;
            case "236":
                defaultLogoId = R.mipmap.icon_xazy;
                break;
            case "995":
                defaultLogoId = R.mipmap.icon_cc;
                break;
            case "43":
                defaultLogoId = R.mipmap.icon_dd;
                break;
            case "892":
                defaultLogoId = R.mipmap.icon_hh;
                break;
            case "191":
                defaultLogoId = R.mipmap.icon_gg;
                break;
            case "59":
                defaultLogoId = R.mipmap.icon_ee;
                break;
            case "983":
                defaultLogoId = R.mipmap.icon_yd;
                break;
            case "619":
                defaultLogoId = R.mipmap.icon_ff;
                break;
            case "1083":
                defaultLogoId = R.mipmap.icon_hf;
                break;
            case "147":
                defaultLogoId = R.mipmap.icon_ha;
                break;
            case "513":
                defaultLogoId = R.mipmap.icon_jxyx;
                break;
            case "950":
                defaultLogoId = R.mipmap.icon_jcyb;
                break;
            case "894":
                defaultLogoId = R.mipmap.icon_aa;
                break;
            case "846":
                defaultLogoId = R.mipmap.icon_gzzm;
                break;
            case "783":
                defaultLogoId = R.mipmap.icon_gm;
                break;
            case "613":
                defaultLogoId = R.mipmap.icon_hnyh;
                break;
            case "181":
                defaultLogoId = R.mipmap.icon_gzzc;
                break;
            case "858":
                defaultLogoId = R.mipmap.icon_gzyh;
                break;
            case "184":
                defaultLogoId = R.mipmap.icon_gzyc;
                break;
            case "985":
                defaultLogoId = R.mipmap.icon_gdzs;
                break;
            case "369":
                defaultLogoId = R.mipmap.icon_ycht;
                break;
            // "1349" and "1359" appear here after "369", but earlier in getOptions. Both tables
            // map them to R.mipmap.dipinxian and R.mipmap.shenxiang.
            case "1349":
                defaultLogoId = R.mipmap.dipinxian;
                break;
            case "1359":
                defaultLogoId = R.mipmap.shenxiang;
                break;
            case "1104":
                defaultLogoId = R.mipmap.icon_gzfz;
                break;
            case "854":
                defaultLogoId = R.mipmap.icon_gzsc;
                break;
            case "856":
                defaultLogoId = R.mipmap.icon_gzcy;
                break;
            case "412":
                defaultLogoId = R.mipmap.icon_gxhy;
                break;
            case "890":
                defaultLogoId = R.mipmap.icon_gdqy;
                break;
            case "185":
                defaultLogoId = R.mipmap.icon_tongmeng;
                break;
            case "991":
                defaultLogoId = R.mipmap.icon_yyjy;
                break;
            case "844":
                defaultLogoId = R.mipmap.icon_cggj;
                break;
            case "251":
                defaultLogoId = R.mipmap.icon_xiaoyui;
                break;
            case "543":
                defaultLogoId = R.mipmap.icon_xuantang;
                break;
            case "893":
                defaultLogoId = R.mipmap.icon_czzz;
                break;
            case "545":
                defaultLogoId = R.mipmap.icon_xianchuangyi;
                break;
            case "540":
                defaultLogoId = R.mipmap.icon_molandi;
                break;
            case "515":
                defaultLogoId = R.mipmap.icon_yicai;
                break;
            case "532":
                defaultLogoId = R.mipmap.icon_yimei;
                break;
            case "263":
                defaultLogoId = R.mipmap.icon_hanbing;
                break;
            case "5":
                defaultLogoId = R.mipmap.icon_hanyang;
                break;
            case "106":
                defaultLogoId = R.mipmap.icon_tianpin;
                break;
            case "323":
                defaultLogoId = R.mipmap.icon_jiuding;
                break;
            case "494":
                defaultLogoId = R.mipmap.icon_jinren;
                break;
            case "249":
                defaultLogoId = R.mipmap.icon_qingdao;
                break;
            case "1":
                defaultLogoId = R.mipmap.icon_qinlan;
                break;
            case "233":
                defaultLogoId = R.mipmap.icon_qinzhuo;
                break;
            case "277":
                defaultLogoId = R.mipmap.icon_sixiangzhe;
                break;
            case "182":
                defaultLogoId = R.mipmap.icon_songkai;
                break;
            case "11":
                defaultLogoId = R.mipmap.icon_xinyiyuan;
                break;
            case "227":
                defaultLogoId = R.mipmap.icon_xinkong;
                break;
            case "320":
                defaultLogoId = R.mipmap.icon_yishang;
                break;
            case "161":
                defaultLogoId = R.mipmap.icon_shuimuqinhua;
                break;
            case "237":
                defaultLogoId = R.mipmap.icon_zt;
                break;
            case "193":
                defaultLogoId = R.mipmap.icon_baiqiang;
                break;
            case "416":
                defaultLogoId = R.mipmap.icon_chuangyi;
                break;
            case "308":
                defaultLogoId = R.mipmap.icon_dfh;
                break;
            case "9":
                defaultLogoId = R.mipmap.icon_df;
                break;
            case "418":
                defaultLogoId = R.mipmap.icon_juyi;
                break;
            case "88":
                defaultLogoId = R.mipmap.icon_longxing;
                break;
            case "414":
                defaultLogoId = R.mipmap.icon_luansheng;
                break;
            case "202":
                defaultLogoId = R.mipmap.icon_qtm;
                break;
            case "385":
                defaultLogoId = R.mipmap.icon_qianghua;
                break;
            case "370":
                defaultLogoId = R.mipmap.icon_tianxing;
                break;
            case "176":
                defaultLogoId = R.mipmap.icon_wuyi;
                break;
            case "67":
                defaultLogoId = R.mipmap.icon_zr;
                break;
            case "346":
                defaultLogoId = R.mipmap.icon_dx;
                break;
            case "452":
                defaultLogoId = R.mipmap.icon_lxuan;
                break;
            case "453":
                defaultLogoId = R.mipmap.icon_shiji;
                break;
            case "260":
                defaultLogoId = R.mipmap.icon_yimeiguangda;
                break;
            case "279":
                defaultLogoId = R.mipmap.icon_xiangshan;
                break;
            case "486":
                defaultLogoId = R.mipmap.icon_xianyi;
                break;
            case "548":
                defaultLogoId = R.mipmap.icon_jd;
                break;
            case "508":
                defaultLogoId = R.mipmap.icon_wudao;
                break;
            case "158":
                defaultLogoId = R.mipmap.icon_jinghui;
                break;
            case "256":
                defaultLogoId = R.mipmap.icon_jinghua;
                break;
            case "192":
                defaultLogoId = R.mipmap.icon_jiangnan;
                break;
            case "505":
                defaultLogoId = R.mipmap.icon_hema;
                break;
            case "497":
                defaultLogoId = R.mipmap.icon_gaodi;
                break;
            case "371":
                defaultLogoId = R.mipmap.icon_heyi;
                break;
            case "354":
                defaultLogoId = R.mipmap.icon_jinandinfeng;
                break;
            case "110":
                defaultLogoId = R.mipmap.icon_aojin;
                break;
            case "482":
                defaultLogoId = R.mipmap.icon_yifan;
                break;
            case "471":
                defaultLogoId = R.mipmap.icon_shangmei;
                break;
            case "507":
                defaultLogoId = R.mipmap.icon_qidian;
                break;
            case "252":
                defaultLogoId = R.mipmap.icon_pangu;
                break;
            case "255":
                defaultLogoId = R.mipmap.icon_hengyi;
                break;
            case "558":
                defaultLogoId = R.mipmap.icon_renyi;
                break;
            case "556":
                defaultLogoId = R.mipmap.icon_dianhui;
                break;
            case "568":
                defaultLogoId = R.mipmap.icon_guangye;
                break;
            case "567":
                defaultLogoId = R.mipmap.icon_chuangzuo;
                break;
            case "565":
                defaultLogoId = R.mipmap.icon_changfeng;
                break;
            case "557":
                defaultLogoId = R.mipmap.icon_xinhua;
                break;
            case "276":
                defaultLogoId = R.mipmap.icon_zhouda;
                break;
            // This block of eight ids, from "1318" to "1155", ends the table here but follows the
            // first six cases in getOptions. When adding an id, place it anywhere in each table,
            // but put it in both.
            case "1318":
                defaultLogoId = R.mipmap.honghuanglan;
                break;
            case "1346":
                defaultLogoId = R.mipmap.guangming;
                break;
            case "907":
                defaultLogoId = R.mipmap.wangyang;
                break;
            case "1396":
                defaultLogoId = R.mipmap.yuanye;
                break;
            case "1402":
                defaultLogoId = R.mipmap.hangzhoufangyuan;
                break;
            case "1182":
                defaultLogoId = R.mipmap.zhanguo;
                break;
            case "410":
                defaultLogoId = R.mipmap.genggao;
                break;
            case "1155":
                defaultLogoId = R.mipmap.jianghao;
                break;
            // Unlisted ids return R.mipmap.logo_icon, the same fallback getOptions uses, so the
            // two methods agree on unknown studios even though their tables are separate. This
            // branch is also what lets the return below compile, since it assigns the variable on
            // the last remaining path.
            default:
                defaultLogoId = R.mipmap.logo_icon;
                break;
        }
        // The result is a resource constant from R, not a loaded image. Callers still need
        // Resources, or a view that accepts a resource id, to turn it into a picture.
        return defaultLogoId;
    }
}
