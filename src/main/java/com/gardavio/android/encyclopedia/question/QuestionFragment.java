/*
 * Shows one question, picked by position from the holder's adapter list. It renders the question
 * text, an optional content video or audio, choice items or fill-in blanks, and an analysis
 * section with an optional video. Taps on choice items go to check(); the submit button, or in
 * exam model every text change, goes to submit(). Both either store the answer locally on exam
 * pages or post it through the library service first, then call flagAnswer(true). flagAnswer
 * redraws marks, locks and analysis from the submit state and the holder's model, and on a fresh
 * answer records pass or fail and may advance the holder.
 */
package com.gardavio.android.encyclopedia.question;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardavio.android.encyclopedia.Common;
import com.gardavio.android.encyclopedia.MyCallBack;
import com.gardavio.android.encyclopedia.R;
import com.gardavio.android.encyclopedia.Utils;
import com.gardavio.android.encyclopedia.library.LibraryService;
import com.gardavio.android.encyclopedia.question.audio.AudioView;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class QuestionFragment extends IQuestionFragment {

    @BindView(R.id.constraint_layout)
    View constraintLayout;

    @BindView(R.id.type_text)
    TextView typeTV;
    @BindView(R.id.index_text)
    TextView indexTV;
    @BindView(R.id.question_content)
    public TextView contentTV;

    @BindView(R.id.item_list)
    public LinearLayout itemListLL;

    @BindView(R.id.submit)
    public Button submitBtn;

    @BindView(R.id.analysis)
    public View analysis;

    @BindView(R.id.analysis_content)
    public TextView analysisContentTV;

    @BindView(R.id.video_parent)
    public View videoParent;
    @BindView(R.id.analysis_video)
    public StandardGSYVideoPlayer analysisVideo;

    @BindView(R.id.video_play)
    public View videoPlayIM;

    @BindView(R.id.scroll_view)
    public ScrollView scrollView;

    @BindView(R.id.content_player)
    StandardGSYVideoPlayer contentPlayer;

    @BindView(R.id.audio_player)
    AudioView audioPlayer;

    /**
     * Bundle keys for the arguments written by newInstance and read back in onCreate.
     */
    private static final String POSITION = "POSITION";
    private static final String PARENT_ID = "PARENT_ID";
    /**
     * Index into the holder adapter's questions list; it is also shown one-based in indexTV.
     */
    private int position;
    Question question;
    /**
     * One EditText per blank, in blank order, so submit and flagAnswer can address blank i as
     * editTexts.get(i).
     */
    List<EditText> editTexts = new ArrayList<>();
    /**
     * Choice item wrappers in display order; check, flagAnswer and refresh walk this list.
     */
    List<QuestionItemWrapper> questionItemWrappers = new ArrayList<>();

    LayoutInflater inflater;

    /**
     * Each fragment instance creates its own service proxy from the shared Retrofit instance.
     */
    LibraryService libraryService = Utils.retrofit.create(LibraryService.class);

    /**
     * A null parentId is stored as -1 because putInt only takes a primitive int.
     */
    public static QuestionFragment newInstance(int position, Integer parentId) {
        QuestionFragment fragment = new QuestionFragment();
        Bundle args = new Bundle();
        args.putInt(POSITION, position);
        args.putInt(PARENT_ID, parentId == null ? -1 : parentId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            position = getArguments().getInt(POSITION);
            // Any negative stored value becomes null, so a real negative parent id cannot be
            // passed through.
            parentId = getArguments().getInt(PARENT_ID, -1);
            if(parentId < 0){
                parentId = null;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        View rootView = inflater.inflate(R.layout.question_fragment, container, false);

        ButterKnife.bind(this, rootView);

        // Unlike refresh, there is no null check here, so the holder must be attached when the
        // view is created.
        question = getHolder().getAdapter().questions.get(position);

        // For example, position 0 in a list of 10 questions gives "(1/10) ".
        String indexStr = String.format(Locale.US, "(%d/%d) ", position + 1, getHolder().getAdapter().questions.size());

        typeTV.setText(question.getTypeText());
        indexTV.setText(indexStr);
        RichText.from(question.getContent()).into(contentTV);

        if(question.isContentVideo()){
            contentPlayer.setVisibility(View.VISIBLE);
            contentPlayer.getBackButton().setVisibility(View.GONE);
            // The player's own fullscreen button is replaced so that fullscreen opens over the
            // hosting activity.
            contentPlayer.getFullscreenButton().setOnClickListener((v)->{
                contentPlayer.startWindowFullscreen(getActivity(), true, true);
            });

            new GSYVideoOptionBuilder()
                    .setIsTouchWiget(true)
                    .setRotateViewAuto(false)
                    .setLockLand(false)
                    .setAutoFullWithSize(true)
                    .setShowFullAnimation(false)
                    .setNeedLockFull(true)
                    .setUrl(question.getContentUrl())
                    .setCacheWithPlay(true)
                    .build(contentPlayer);
        }
        else {
            contentPlayer.setVisibility(View.GONE);
        }

        // Audio content uses the same getContentUrl() value as content video.
        if(question.isContentAudio()){
            audioPlayer.setVisibility(View.VISIBLE);
            audioPlayer.init(question.getContentUrl());
        }
        else {
            audioPlayer.setVisibility(View.GONE);
        }

        // The analysis is rendered now but stays hidden until flagAnswer shows the analysis
        // container.
        RichText.from(question.getAnalysis()).into(analysisContentTV);

        if(!TextUtils.isEmpty(question.analysisVideoUrl)){
            videoParent.setVisibility(View.VISIBLE);
            analysisVideo.getBackButton().setVisibility(View.GONE);
            analysisVideo.getFullscreenButton().setOnClickListener((v)->{
                analysisVideo.startWindowFullscreen(getActivity(), true, true);
            });

            new GSYVideoOptionBuilder()
                    .setIsTouchWiget(true)
                    .setRotateViewAuto(false)
                    .setLockLand(false)
                    .setAutoFullWithSize(true)
                    .setShowFullAnimation(false)
                    .setNeedLockFull(true)
                    .setUrl(question.getAnalysisVideoUrl())
                    .setCacheWithPlay(true)
                    .build(analysisVideo);
        }
        else {
            videoParent.setVisibility(View.GONE);
        }

        // fillItem must run first, because refresh recolors and resizes the wrappers and EditTexts
        // that fillItem creates.
        fillItem(inflater);
        refresh();

        return rootView;
    }

    @Override
    public void refresh(){
        // refresh may be called while no holder is attached; in that case nothing is redrawn.
        if(getHolder() == null) return;
        // Day mode uses the darker gray and night mode the lighter one.
        int color = Color.parseColor(getHolder().isDay()? "#323232": "#838383");
        ((TextView)constraintLayout.findViewById(R.id.text_video_analysis)).setTextColor(color);
        ((TextView)constraintLayout.findViewById(R.id.desc)).setTextColor(color);
        for(QuestionItemWrapper questionItemWrapper: questionItemWrappers){
            questionItemWrapper.contentTV.setTextColor(color);
        }
        for(EditText editText: editTexts){
            editText.setTextColor(color);
        }
        contentTV.setTextColor(color);
        analysisContentTV.setTextColor(color);
        contentTV.setTextSize(getHolder().getTextSize());
        for(QuestionItemWrapper questionItemWrapper: questionItemWrappers){
            questionItemWrapper.setTextSize(getHolder().getTextSize());
        }

        // Passing false reapplies marks and locks without recording a pass or moving to another
        // question.
        flagAnswer(false);

        // The scroll is posted so it runs after the pending layout pass rather than before it.
        scrollView.post(()-> scrollView.scrollTo(0, 0));
    }

    @Override
    public void onPause() {
        // Only players that report a playing state are paused.
        if (contentPlayer != null && contentPlayer.isInPlayingState()) {
            contentPlayer.onVideoPause();
        }

        if (analysisVideo != null && analysisVideo.isInPlayingState()) {
            analysisVideo.onVideoPause();
        }

        if (audioPlayer != null){
            audioPlayer.pause();
        }
        super.onPause();

        // After a pause the play overlay is shown again, so the analysis video restarts through
        // videoPlay().
        videoPlayIM.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStop() {
        if (contentPlayer != null && contentPlayer.isInPlayingState()) {
            // Playing players are reset when the fragment stops, not merely paused.
            contentPlayer.onVideoReset();
        }

        if (analysisVideo != null && analysisVideo.isInPlayingState()) {
            analysisVideo.onVideoReset();
        }

        if (audioPlayer != null){
            audioPlayer.pause();
        }

        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (contentPlayer != null && contentPlayer.isInPlayingState()) {
            contentPlayer.release();
        }

        if (analysisVideo != null && analysisVideo.isInPlayingState()) {
            analysisVideo.release();
        }

        // The audio view is released whenever it is bound, whether or not it is playing.
        if (audioPlayer != null){
            audioPlayer.release();
        }

        super.onDestroy();
    }

    /**
     * Rebuilds itemListLL from the question. A choice question gets one wrapper per item string,
     * and a fill-blank question gets one inflated row per blank.
     */
    public void fillItem(LayoutInflater inflater){
        itemListLL.removeAllViews();
        questionItemWrappers.clear();

        if (!question.isFillBlank()){
            char A = 'A';
            int i = 0;
            for(String itemStr: question.getItemList()){
                // The label comes from the item index, so i = 2 gives 'C', and that label is also
                // the answer matched against the correct result.
                String label = String.valueOf(((char)(A + i)));
                String answer;
                if(question.isTrueOrFalse()){
                    // The first item becomes "T" and every later item becomes "F".
                    label = i == 0? "T": "F";
                    // true/false answers are stored as "1" (true) and "0" (false)
                    answer = 1 - i + "";
                }
                else {
                    answer = label;
                }

                QuestionItemWrapper questionItemWrapper = new QuestionItemWrapper(inflater, itemListLL);
                questionItemWrapper.setActivity(getActivity());
                itemListLL.addView(questionItemWrapper.root);
                questionItemWrappers.add(questionItemWrapper);
                questionItemWrapper.setContent(i, label, itemStr, answer);
                // The index and answer arguments are ignored; check() reads the answer from the
                // wrapper itself.
                questionItemWrapper.setListener(new QuestionItemClick() {
                    @Override
                    void onClick(QuestionItemWrapper wrapper, int index, String answer) {
                        check(wrapper);
                    }
                });
                i ++;
            }
        }
        else {
            // Exam mode has no submit button because blanks are sent while typing.
            if(getHolder().getModel() != IQuestionHolder.MODEL_EXAMTEST){
                submitBtn.setVisibility(View.VISIBLE);
            }
            else {
                submitBtn.setVisibility(View.GONE);
            }

            editTexts.clear();

            for(int i = 0; i < question.getBlankCount(); i++){
                // The row is inflated without attaching it to the list, and is added at the end of
                // the loop.
                View view = inflater.inflate(R.layout.question_fill_blank_item, itemListLL, false);
                ((TextView)view.findViewById(R.id.seq_normal)).setText(String.valueOf(i + 1) + ".");

                ((TextView)view.findViewById(R.id.answer)).setText(question.getBlankResult(i).trim());

                EditText editText = view.findViewById(R.id.content);
                String answerStr = question.getStudentResult().getBlankResult(i);
                // A saved answer is restored and locked. flagAnswer(false) at the end re-enables
                // it if the question is not submitted or the model is exam.
                if (!TextUtils.isEmpty(answerStr)) {
                    editText.setText(answerStr);
                    editText.setEnabled(false);
                }

                if(getHolder().getModel() == IQuestionHolder.MODEL_EXAMTEST){
                    // Every text change calls submit(). On exam pages that only stores the text;
                    // otherwise each change sends a request.
                    editText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            submit();
                        }
                    });
                }

                // The order of editTexts matches the order of rows in itemListLL, and flagAnswer
                // depends on that match.
                editTexts.add(editText);

                itemListLL.addView(view);

            }
        }

        // Sets the initial marks, locks and analysis visibility for the freshly built items.
        flagAnswer(false);
    }

    /**
     * The button is hidden first so the answer can't be sent twice while a request is pending. It
     * comes back on failure, except in exam mode. editTexts must hold at least getBlankCount()
     * entries.
     */
    @OnClick(R.id.submit)
    public void submit(){
        submitBtn.setVisibility(View.GONE);

        String library = Common.library;
        String libraryId = question.getLibraryId();
        int num = question.getBlankCount();

        // Exam pages keep the answers on the question object and skip the request entirely.
        if(getHolder().getPageType() == Common.TYPE_EXAM){
            for(int i = 0; i < num; i++){
                question.getStudentResult().setBlankResult(i, editTexts.get(i).getText().toString());
            }

            flagAnswer(true);
            return;
        }

        Map<String, String> data = new HashMap<>();
        // The id key is Common.library followed by "Id".
        data.put(library + "Id", libraryId);
        data.put("questionId", question.getId());
        for(int i = 0; i < num; i++){
            // Keys are one-based: two blanks give blankResult1 and blankResult2.
            data.put("blankResult" + (i + 1), editTexts.get(i).getText().toString());
        }

        libraryService.addUserAnswer(library, data).enqueue(new MyCallBack<Object>(getActivity()) {
            @Override
            public void success(Object obj) {

                // The stored answers are read from the EditTexts when the response arrives, not
                // when the request was sent.
                for(int i = 0; i < question.getBlankCount(); i++){
                    question.getStudentResult().setBlankResult(i, editTexts.get(i).getText().toString());
                }

                flagAnswer(true);
            }

            @Override
            public void fail(String msg) {
                super.fail(msg);

                // After a failure in exam model the button stays hidden.
                if(getHolder().getModel() != IQuestionHolder.MODEL_EXAMTEST){
                    submitBtn.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Runs when a choice item is tapped. The selection is stored in exam mode always; otherwise only
     * when some pick is wrong or the picks equal the correct result exactly.
     */
    public void check(QuestionItemWrapper questionItemWrapper) {
        // The tapped item's checked state is changed before the scan, so the scan below sees the
        // new selection.
        questionItemWrapper.revertChecked();

        // Any checked item whose answer is not contained in the correct result makes the selection
        // wrong.
        boolean right = true;
        StringBuilder sb = new StringBuilder();
        for(QuestionItemWrapper itemWrapper: questionItemWrappers){
            if(itemWrapper.isChecked()){
                if(!question.getSelectResult().contains(itemWrapper.answer)){
                    right = false;
                }

                // Multiple-choice picks are joined in item order, not tap order: tapping C and
                // then A gives "A,C".
                if(question.isMultiple()){
                    if(sb.length() > 0){
                        sb.append(",");
                    }

                    sb.append(itemWrapper.answer);
                }
            }
        }

        if(!question.isMultiple()){
            // A single-choice answer is just the tapped item's answer, even though every checked
            // item was tested above.
            sb.append(questionItemWrapper.answer);
        }

        // Example with correct result "A,C": picks A alone keep right true but give "A", which
        // does not equal "A,C", so nothing is sent yet. Picks A and B make right false, and "A,B"
        // is sent.
        if((getHolder().getModel() == IQuestionHolder.MODEL_EXAMTEST) || !right || sb.toString().equals(question.getSelectResult())){
            String library = Common.library;
            String libraryId = question.getLibraryId();

            if(getHolder().getPageType() == Common.TYPE_EXAM){
                question.getStudentResult().selectResult = sb.toString();
                flagAnswer(true);
                return;
            }

            Map<String, String> data = new HashMap<>();
            data.put(library + "Id", libraryId);
            data.put("questionId", question.getId());
            data.put("selectResult", sb.toString());

            libraryService.addUserAnswer(library, data).enqueue(new MyCallBack<Object>(getActivity()) {
                @Override
                public void success(Object obj) {

                    // The selection is stored only after the server accepts it.
                    question.getStudentResult().selectResult = sb.toString();

                    flagAnswer(true);
                }

                @Override
                public void fail(String msg) {
                    super.fail(msg);

                    // On failure revertChecked is called a second time on the same item, which
                    // undoes the tap's change.
                    questionItemWrapper.revertChecked();

                }
            });
        }
    }

    /**
     * Redraws the answer state. A true argument means a new answer was just stored: the question
     * is then graded as if submitted, isPass is recorded, and the holder may advance.
     */
    public void flagAnswer(boolean forceRefreshAnalysis) {
        if(getHolder() == null){
            return;
        }

        int model = getHolder().getModel();

        // Both flags start true. In choice mode only picked items, and only while graded, can
        // clear allRight, so a question with no picks stays allRight.
        boolean allRight = true;
        boolean allEmpty = true;

        if (!question.isFillBlank()){
            for(QuestionItemWrapper questionItemWrapper: questionItemWrappers){
                // While a question is unsubmitted, marks are cleared and items unlocked first, and
                // the blocks below may set them again.
                if(!question.isSubmit()) {
                    questionItemWrapper.setRightOrWrong(null);
                    questionItemWrapper.setClickLock(false);
                }

                if(question.isSubmit() || forceRefreshAnalysis){
                    // The student's picks are checked again. Outside exam mode they are marked right
                    // or wrong.
                    if(question.getStudentResult().getSelectResult().contains(questionItemWrapper.answer)) {
                        boolean right = question.getSelectResult().contains(questionItemWrapper.answer);
                        allRight &= right;

                        questionItemWrapper.checked();

                        if(model != IQuestionHolder.MODEL_EXAMTEST){
                            questionItemWrapper.setRightOrWrong(right);
                        }
                        else{
                            // In exam mode, multiple choice stays editable after answering.
                            if(question.isMultiple()){
                                questionItemWrapper.setClickLock(false);
                            }
                        }
                    }
                    else{
                        // Outside exam mode, unpicked correct items are revealed and every unpicked
                        // item is locked.
                        if(model != IQuestionHolder.MODEL_EXAMTEST){
                            if(question.getSelectResult().contains(questionItemWrapper.answer)){
                                questionItemWrapper.setRightOrWrong(true);
                            }

                            questionItemWrapper.setClickLock(true);
                        }
                        else {
                            questionItemWrapper.unchecked();
                        }
                    }
                }

                // Recite mode locks every item and always reveals the correct ones.
                if(model == IQuestionHolder.MODEL_REMEMBER){

                    questionItemWrapper.setClickLock(true);
                    if(question.getSelectResult().contains(questionItemWrapper.answer)){
                        questionItemWrapper.setRightOrWrong(true);
                    }
                }

                // allEmpty stays true only if no item ends up checked.
                allEmpty &= !questionItemWrapper.isChecked();
            }
        }
        else{
            for(int i = 0; i < question.getBlankCount(); i++){
                // The child at index i is assumed to be blank row i, as fillItem adds nothing else
                // to the list.
                View row = itemListLL.getChildAt(i);

                String answer = editTexts.get(i).getText().toString();

                // Only the expected answer is trimmed, and equals is case-sensitive: expected "
                // Paris " matches "Paris" but not "paris" or "Paris ".
                boolean right = answer.equals(question.getBlankResult(i).trim());

                allEmpty &= answer.isEmpty();
                allRight &= right;

                // Exam mode never shows marks and keeps blanks editable.
                if(!question.isSubmit() || model == IQuestionHolder.MODEL_EXAMTEST){
                    row.findViewById(R.id.answer_right).setVisibility(View.GONE);
                    row.findViewById(R.id.answer_wrong).setVisibility(View.GONE);
                    row.findViewById(R.id.answer).setVisibility(View.GONE);
                    editTexts.get(i).setEnabled(true);
                    if(getHolder().getModel() != IQuestionHolder.MODEL_EXAMTEST){
                        submitBtn.setVisibility(View.VISIBLE);
                    }
                }

                // Grading locks the blank, hides submit and shows a tick, or a cross together with
                // the expected answer.
                if((question.isSubmit() || forceRefreshAnalysis) && model != IQuestionHolder.MODEL_EXAMTEST) {
                    submitBtn.setVisibility(View.GONE);
                    editTexts.get(i).setEnabled(false);

                    if (right) {
                        row.findViewById(R.id.answer_right).setVisibility(View.VISIBLE);
                    } else {
                        row.findViewById(R.id.answer_wrong).setVisibility(View.VISIBLE);
                        row.findViewById(R.id.answer).setVisibility(View.VISIBLE);
                    }
                }

                // Recite mode always shows the expected answer and locks input.
                if(model == IQuestionHolder.MODEL_REMEMBER){
                    submitBtn.setVisibility(View.GONE);
                    editTexts.get(i).setEnabled(false);

                    row.findViewById(R.id.answer).setVisibility(View.VISIBLE);
                }
            }
        }

        boolean hasAnalysis = false;

        // in exercise mode the analysis is only shown after a wrong answer
        if((question.isSubmit() || forceRefreshAnalysis) && model == IQuestionHolder.MODEL_EXERCISE && !allRight){
            analysis.setVisibility(View.VISIBLE);

            RichText.from(question.getAnalysis()).into(analysisContentTV);

            hasAnalysis = true;
        }

        // Recite mode shows the analysis whether or not anything was answered.
        if(model == IQuestionHolder.MODEL_REMEMBER){
            analysis.setVisibility(View.VISIBLE);

            RichText.from(question.getAnalysis()).into(analysisContentTV);

            hasAnalysis = true;
        }

        if(!hasAnalysis){
            // When the analysis is hidden, its video is paused and the play overlay is restored.
            analysisVideo.onVideoPause();
            videoPlayIM.setVisibility(View.VISIBLE);
            analysis.setVisibility(View.GONE);
        }

        if(forceRefreshAnalysis){

            // With nothing picked or every blank empty, isPass is cleared to null instead of being
            // marked a fail.
            if(allEmpty){
                question.getStudentResult().setIsPass(null);
            }
            else {
                question.getStudentResult().setIsPass(allRight ? 1: 0);
            }

            // A right answer always advances. A wrong one stays on this question so the analysis
            // can be read, unless there is no next question, in which case next() is still called.
            if(model == IQuestionHolder.MODEL_EXERCISE){
                if(allRight){
                    getHolder().next();
                }
                else {
                    if(!getHolder().haveNext()){
                        getHolder().next();
                    }
                }
            }
            else if(model == IQuestionHolder.MODEL_REMEMBER){
                if(allRight){
                    getHolder().next();
                }
                else {
                    if(!getHolder().haveNext()){
                        getHolder().next();
                    }
                }
            }
        }
    }

    /**
     * Starts the analysis video and hides the overlay; onPause and flagAnswer show the overlay
     * again.
     */
    @OnClick(R.id.video_play)
    public void videoPlay(){
        analysisVideo.startPlayLogic();
        videoPlayIM.setVisibility(View.GONE);
    }
}
