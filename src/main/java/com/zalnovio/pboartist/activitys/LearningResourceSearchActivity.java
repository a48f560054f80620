package com.zalnovio.pboartist.activitys;

import com.zalnovio.pboartist.Fragment.NewSearchFourFrag;
import com.zalnovio.pboartist.Fragment.NewSearchThreeFrag;
import com.zalnovio.pboartist.Fragment.NewSearchTwoFrag;
import com.zalnovio.pboartist.Fragment.NewSearchTwoMixPicFrag;
import com.zalnovio.pboartist.Fragment.NewSearchTwoPicFrag;
import com.zalnovio.pboartist.Fragment.NewSearchTwoTeachPicFrag;

/**
 * Search of the learning resources, opened from the books, courseware, picture-text and culture
 * screens: the global search narrowed to books, courseware and picture-text and their pictures.
 */
public class LearningResourceSearchActivity extends SearchWmmActivity {

    @Override
    protected void addTabs() {
        addTab("书库", new NewSearchTwoFrag());
        addTab("书库图片", new NewSearchTwoPicFrag());
        addTab("课件", new NewSearchThreeFrag());
        addTab("课件图片", new NewSearchTwoTeachPicFrag());
        addTab("图文", new NewSearchFourFrag());
        addTab("图文图片", new NewSearchTwoMixPicFrag());
    }
}
