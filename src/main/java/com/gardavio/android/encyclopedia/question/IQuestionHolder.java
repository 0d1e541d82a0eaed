/*
 * Contract a question host offers to its pages: adapter access, navigation, mode, library and exam
 * ids, day or night display, text size and page type.
 */
package com.gardavio.android.encyclopedia.question;

public interface IQuestionHolder{
    public static final int MODEL_EXERCISE = 1;//练习模式
    public static final int MODEL_REMEMBER = 2;//背诵模式
    public static final int MODEL_EXAMTEST  = 3;//模拟考试


    FragmentAdapter getAdapter();
    boolean haveNext();
    void next();
    void goBack();

    /**
     * 获取模式，是背诵 还是 练习
     * @return 模式
     */
    int getModel();
    String getLibraryId();
    String getExamId();

    boolean isDay();

    float getTextSize();

    int getPageType();
}
