/*
 * Runs a sentence quiz over the items that a background load hands to onItemsLoaded, where each
 * item is queued three times so that it is asked once in each mode. The mode is the question index
 * modulo 3: pick one of four translations, build the sentence from shuffled tiles, or say it
 * aloud. showQuestion sets targetText for the current item. The choice, tile and speech paths each
 * write currentAnswer, and the submit branch of onClick grades it against targetText and adjusts
 * the score. Tile state lives in tokens, originalTokens, usedIndices, typeAnswer and typedAnswer,
 * and these must change together when tiles are placed, hinted or undone. After the last question
 * a dialog stores the score as the category's high score if it beats the stored one.
 */
package app.lesson;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;

import app.quiz.ModeTouchListener;
import app.quiz.QuizLayoutParams;
import app.ui.ChoiceAdapter;
import app.ui.ChoiceListener;
import app.util.AppUtils;
import app.util.DataListener;
import app.util.SpeechRecognizerHelper;
import ads.binder.CompatWrapper;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.landelor.leanlanguagenew.R;
import com.landelor.leanlanguagenew.customview.FlowLayout;
import com.landelor.leanlanguagenew.customview.StaggeredTextGridView;
import com.landelor.leanlanguagenew.dto.DetailDTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

public class SentenceQuizFragment extends PracticeBaseFragment
        implements DataListener, ChoiceListener, View.OnClickListener {
    /**
     * Tiles shown in the grid, in shuffled order. Positions in this list are what usedIndices
     * records and what getIndex returns.
     */
    public ArrayList<String> tokens = new ArrayList<String>();
    /**
     * Grid positions of the placed tiles, in the order they were placed. The undo button pops the
     * last entry. The list is created the first time a tile question is rendered.
     */
    public ArrayList<Integer> usedIndices;
    public ChoiceAdapter adapter;
    public StaggeredTextGridView grid;
    public FlowLayout tokenLayout;
    public TextView answer;

    public LinearLayout answerContainer;
    /**
     * Result of the last grading. The feedback click uses it to choose between retrying the same
     * question and moving on.
     */
    public boolean isAnswerCorrect;
    public TextView leftBtn;
    public TextView checkBtn;
    public DetailDTO currentDetail;

    public TextView scoreTxt;
    public TextView deltaTxt;
    public TextView txtProgress;
    /**
     * True when tiles are whole words (target of 10 or more characters) and false when they are
     * single characters. It selects the branch in the tile handlers.
     */
    public boolean isWordMode;
    /**
     * Tiles in sentence order, copied before the shuffle. Completion counting and word hints
     * compare against this order.
     */
    public ArrayList<String> originalTokens;
    public int score=0;
    /**
     * Last score change (+5 or -3), shown by the animated delta text.
     */
    public int delta=0;

    public TextView txtA;
    public TextView txtB;
    public TextView txtC;
    public TextView txtD;

    public TextView answerHint;
    /**
     * Set only in speaking mode. It drives the mic menu item's visibility and the lenient
     * similarity grading.
     */
    public boolean isSpeakingQuestion;
    public ImageView speakBtn;
    public TextView speakHint;
    public TextView nextBtn;
    /**
     * Toggled from the menu. Before Android M, true uses the in-app recognizer and false uses the
     * system speech screen.
     */
    public boolean isListening;
    public Menu menu;
    public TextView highScore;
    /**
     * Loaded items, each stored three times in a row, so item k fills positions 3k, 3k+1 and 3k+2.
     */
    public ArrayList currentDetails = new ArrayList();
    public int currentQuestionIndex = 0;
    public String cateName;
    public boolean recording;
    public boolean answered;

    /**
     * A non-null favorite id makes onViewCreated load favorites; otherwise cateId chooses the
     * items. cateName also keys the stored high score.
     */
    public static SentenceQuizFragment newInstance(int cateId, String favoriteId, String cateName) {
        Bundle args = new Bundle();
        args.putString("ids", null);
        args.putInt("cateId", cateId);
        args.putString("favId", favoriteId);
        args.putString("cateName", cateName);
        SentenceQuizFragment fragment = new SentenceQuizFragment();
         fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both launchers are registered during construction because AndroidX requires result launchers
     * to be registered before the fragment is created. Request code 0 handles the speech screen's
     * result and 1 handles the microphone permission answer.
     */
    public SentenceQuizFragment() {
        ActivityResultContracts.StartActivityForResult speechContract = new ActivityResultContracts.StartActivityForResult();
        speechRecognizerLauncher = registerForActivityResult(speechContract, new PracticeResultCallback(this, 0));
        ActivityResultContracts.RequestPermission permissionContract = new ActivityResultContracts.RequestPermission();
        requestPermissionForSpeakLauncher = registerForActivityResult(permissionContract, new PracticeResultCallback(this, 1));
    }

    public SpeechRecognizerHelper speechRecognizer =null;
    public TextView promptText;
    public TextView questionText;
    public TextView pinyinText;
    /**
     * Words placed so far in word mode, in order. Checking, undo and the final answer string all
     * read it.
     */
    public final ArrayList<String>  typeAnswer = new ArrayList<String>();

    /**
     * The answer that submit grades. It is cleared by showQuestion for each question and set by
     * choices, tiles or speech.
     */
    public String currentAnswer;
    public StringBuilder typedAnswer;

    /**
     * Number of words placed in word mode. When it reaches the token count, the sentence counts as
     * complete.
     */
    public int answerPlacedIndex=0;
    public final ActivityResultLauncher<Intent> speechRecognizerLauncher;
    public final ActivityResultLauncher<String> requestPermissionForSpeakLauncher;
    /**
     * Expected sentence for the current item, with periods removed and trimmed so it matches tiles
     * and choices built the same way.
     */
    public String targetText;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needed so that onCreateOptionsMenu is called and the mic toggle appears.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_sentence_quiz, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        progressBar = view.findViewById(R.id.progressBar);
        promptText = view.findViewById(R.id.promptText);
        questionText = view.findViewById(R.id.questionText);
        pinyinText = view.findViewById(R.id.pinyinText);
        scoreTxt = view.findViewById(R.id.scoreTxt);
        highScore = view.findViewById(R.id.highScore);
        deltaTxt = view.findViewById(R.id.deltaTxt);
        txtProgress = view.findViewById(R.id.txtProgress);

        View playSound = view.findViewById(R.id.playSound);
        playSound.setOnClickListener(this);

        txtA = view.findViewById(R.id.txt_a);
        txtB = view.findViewById(R.id.txt_b);
        txtC = view.findViewById(R.id.txt_c);
        txtD = view.findViewById(R.id.txt_d);
        txtA.setOnClickListener(this);
        txtB.setOnClickListener(this);
        txtC.setOnClickListener(this);
        txtD.setOnClickListener(this);

        speakBtn = view.findViewById(R.id.speakBtn);
        speakBtn.setOnClickListener(this);
        speakHint = view.findViewById(R.id.speakHint);
        speakBtn.setOnTouchListener(new ModeTouchListener(1,this));
        // The in-app recognizer is built only when the device supports recognition. Otherwise the
        // field stays null, and speaking mode warns if listening mode is on.
        if (SpeechRecognizer.isRecognitionAvailable(getActivity())) {
            speechRecognizer = new SpeechRecognizerHelper(requireActivity(), new CompatWrapper(13, this));
        }

        leftBtn = view.findViewById(R.id.leftBtn);
        checkBtn = view.findViewById(R.id.checkBtn);
        tokenLayout = view.findViewById(R.id.layout);
        answer = view.findViewById(R.id.answerText);
        // Stops a keyboard from opening, so the answer text changes only through tile taps and
        // undo.
        answer.setInputType(InputType.TYPE_NULL);
        answerContainer = view.findViewById(R.id.answerContainer);
        grid = view.findViewById(R.id.grid);
        leftBtn.setOnClickListener(this);
        checkBtn.setOnClickListener(this);


        bindViews(view);
        // Everything stays hidden and submit stays disabled until data arrives and
        // renderQuestionMode shows the controls for the first mode.
        setNextEnabled(false);

        nextBtn = view.findViewById(R.id.nextBtn);
        setContentVisible(false);

         setChoicesVisible(false);
        setSpeakControlsVisible(false);
        setTileControlsVisible(false);

        answerHint = view.findViewById( R.id.answerHint);



        nextButton.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        retryButton.setOnClickListener(this);



        Bundle bundle = getArguments();
        // Without arguments nothing is loaded, so the screen stays in its hidden, loading state.
        if(bundle==null) return;

        int cateId = bundle.getInt("cateId");
        // Both branches pass this fragment as the listener, so the loaded list comes back through
        // onItemsLoaded.
        if(bundle.getString("favId")!=null)
        {AppUtils.runInBackground(getActivity(), this, 4);}

        else {
            AppUtils.runInBackgroundWithExtra(requireActivity(),this,6,cateId);
        }

        cateName = bundle.getString("cateName");

        // Uses the same prefix-plus-category key that showResultDialog writes, so each category
        // keeps its own best score.
        highScore.setText(String.valueOf(preferences.getInt("com.landelor.learngerman:high_scoreQuizActivity"+cateName)));

    }



    @Override
    public void onChoiceSelected(String answer, int position) {
        usedIndices.add(position);

        if (isWordMode) {
            TextView tv = new TextView(getActivity());
            tv.setText(answer);
            tv.setBackgroundResource(R.drawable.sentence_quiz_answer_bg);
            tv.setGravity(Gravity.CENTER);
            QuizLayoutParams lp = new QuizLayoutParams();
            lp.rightMargin = 7;

            lp.bottomMargin = 7;
            tv.setLayoutParams(lp);

            // Chip size comes from the screen width. On a 1080 px wide screen, width is 864,
            // padding is 864*0.1/4 = 21 px, and the minimum width is 108 px.
            int width = (int) (AppUtils.getDisplayMetrics(getContext()).widthPixels * 0.8) ;
            int padding = (int) (width * 0.1 / 4.0);
            tv.setPadding(padding, padding, padding, padding);
            tv.setMinWidth((int)(width/8));
            tv.setTextColor(AppUtils.getColorCompat(getActivity(),R.color.color_white_text));

            tokenLayout.addView(tv,lp);
            typeAnswer.add(answer);
            if (answerPlacedIndex < originalTokens.size()-1) {
                answerPlacedIndex += 1;
            } else {
                answerPlacedIndex+=1;
                setNextEnabled(true);
                typedAnswer = new StringBuilder();

                // Words are joined with single spaces and the trailing space is trimmed, which
                // gives the same spacing as targetText split on spaces.
                for(String input :typeAnswer)
                {
                    typedAnswer = typedAnswer.append(input).append(" ");
                }
                currentAnswer =  typedAnswer.toString().trim();
            }
        }
        else
        {
            // In character mode the text is kept in typedAnswer and mirrored to both currentAnswer
            // and the answer view.
            typedAnswer.append(answer);
            currentAnswer = typedAnswer.toString();
            this.answer.setText(currentAnswer);
            setNextEnabled(true);
        }

    }
    @Override
    public final void onItemsLoaded(ArrayList data, String cateName) {

        // each item is added three times, once for every question mode
        for(Object detailDTO : data)
        {
            currentDetails.add(detailDTO);
            currentDetails.add(detailDTO);
            currentDetails.add(detailDTO);
        }

        // Renders question 0, which is always the multiple choice mode. The progress counter is
        // 1-based, so it shows 1 of 3×item count.
        renderQuestionMode();
        txtProgress.setText(AppUtils.pairKey(currentQuestionIndex+1,currentDetails.size()));
        progressBar.setVisibility(View.GONE);
    }
    @Override
    public final void onCreateOptionsMenu(Menu menu,MenuInflater inflater) {
        inflater.inflate(R.menu.quiz_menu, menu);
        // The menu is kept so that the visibility setters can update the mic item whenever the
        // mode changes.
        this.menu = menu;
        menu.findItem(R.id.action_switchMic).setVisible(isSpeakingQuestion);
    }
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_switchMic) {
            isListening =! isListening;
            // The hint text follows the mode that the next speak press will use.
            speakHint.setText(isListening?R.string.hold_to_speak:R.string.use_speech_engine);
        }
        // Returns false even after handling the toggle, so the item click is not marked as
        // consumed.
        return false;
    }

    @Override
    public final void onClick(View view) {

            // One handler serves every button. Branches that act directly return early, and the
            // four choice views only set selectedChoiceView, which is handled after the chain.
            int id = view.getId();
            TextView selectedChoiceView = null;
            if (id == R.id.txtNext) {
                try {
                    // Typed and chosen answers must match exactly. Speaking answers are then
                    // re-graded by similarity after parenthesised text and the marks , . ? ! are
                    // removed: "Thank you (polite)!" becomes "Thank you".
                    isAnswerCorrect = targetText.equals(currentAnswer);
                    // An empty or null answer is shown as an empty string in the "your answer"
                    // message.
                    Object[] formatArgs = {AppUtils.isEmptyString(currentAnswer) ? "" : currentAnswer};
                    String yourAnswer = getResources().getString(R.string.your_answer_is_x, formatArgs);
                    resultIcon.setText(yourAnswer);
                    // For speech, the main result line shows the correct sentence and the
                    // recognized text goes to the extra hint line.
                    if (isSpeakingQuestion) {
                        isAnswerCorrect = AppUtils.isSimilar(targetText.replaceAll("\\([^)]*\\)","").replaceAll("[,.?!]","").trim(), currentAnswer);
                        resultIcon.setText(targetText);
                        answerHint.setText(yourAnswer);
                        answerHint.setVisibility(View.VISIBLE);
                    }

                    if(isAnswerCorrect) {
                        delta = 5;
                        score+=5;
                        showResult(true);
                    }
                    else {
                        // A wrong answer costs 3 but never drops the score below 0. From 7 it goes
                        // to 4, and from 2 it goes to 0.
                        delta = -3;
                        if(score>=3)
                            score-=3;
                        else
                            score=0;
                        showResult(false);
                    }

                    scoreTxt.setText(String.valueOf(score));
                    deltaTxt.setText(String.valueOf(delta));

                    // Slides the delta label upward by scoreTxt's Y minus its height over 500 ms.
                    // With the score at y=300 and height 50, that is 250 px.
                    TranslateAnimation anim = new TranslateAnimation(0, 0, 0,-scoreTxt.getY() + scoreTxt.getHeight());
                    anim.setDuration(500);
                    anim.setAnimationListener(new FadeVisibilityListener(this));
                    deltaTxt.startAnimation(anim);
                } catch (Exception e) {
                    // Any exception while grading is printed and swallowed, so the steps after the
                    // throwing line do not run.
                    e.printStackTrace();
                }
                return;
            } else if (id == R.id.playSound) {
                playRawAudio("au" +currentDetail.audio,this);
            } else if (id == R.id.txt_a) {
                selectedChoiceView = txtA;
            } else if (id == R.id.txt_b) {
                selectedChoiceView = txtB;
            } else if (id == R.id.txt_c) {
                selectedChoiceView = txtC;
            } else if (id == R.id.txt_d) {
                selectedChoiceView = txtD;
            } else if (id == R.id.speakBtn) {
                startVoiceInput();
            } else if (id == R.id.checkBtn) {
                // The check button gives a hint. In word mode it first checks that the placed
                // words are a prefix of the target. If they are not, the box turns red. If they
                // are, the first missing word's tile is highlighted. Word hints cost no points.
                if (isWordMode) {
                    if(typeAnswer.size()>0)
                    { String placedAnswer =  targetText.replace(".", "");

                        StringBuilder typeSb = new StringBuilder();
                        for(String typed : typeAnswer){
                            typeSb.append( typed).append(" ");
                        }

                        if (typeSb.length() > 0) {
                            typeSb.deleteCharAt(typeSb.length() - 1);
                        }
                        if (!placedAnswer.startsWith(typeSb.toString())) {
                            answerContainer.setBackgroundResource(R.drawable.input_background_incorrect);

                    } else {

                        ArrayList<String> remaining = new ArrayList<String>();
                        for(int i=0;i < originalTokens.size();i++) {

                            // Tokens beyond the count already placed are the ones still missing,
                            // in sentence order.
                            if(i>=typeAnswer.size()) {
                                remaining.add(originalTokens.get(i));
                            }
                        }
                        if(remaining.size()>0) {
                            answerContainer.setBackgroundResource(R.drawable.input_background);
                        }

                        else {
                            // When every word is placed correctly there is nothing left to hint.
                            return;
                        }

                        String nextChar =remaining.get(0);
                        // getIndex picks the first grid copy of the word that has not been used,
                        // so a repeated word highlights an unused tile.
                        int pos = getIndex(nextChar);
                        View cell = grid.getTextView(pos);
                        adapter.selectedValue=nextChar;
                        adapter.selectedPosition= pos;
                        adapter.pendingAnimation=true;
                        // The adapter's selection fields are set first and the existing cell is
                        // then re-bound, so the adapter draws that cell with the pending
                        // highlight.
                        adapter.getView(pos, cell,(ViewGroup) cell.getParent());

                    }}

                    else {
                        // If nothing has been placed yet, the hint is the sentence's first word.
                        String nextChar =originalTokens.get(0);
                        int pos = getIndex(nextChar);
                        View cell = grid.getTextView(pos);
                        adapter.selectedValue=nextChar;
                        adapter.selectedPosition= pos;
                        adapter.pendingAnimation=true;
                        adapter.getView(pos, cell,(ViewGroup) cell.getParent());


                    }
                    return;
                }

                // In character mode the typed text must be a prefix of the target. If it is not,
                // the box pulses and no hint is given. For the target "abcd" with "ab" typed, the
                // remainder is "cd" and "c" is hinted.
                String expectedAnswer = answer.getText().toString();
                String remainingText;
                if (!AppUtils.isEmptyString(expectedAnswer)) {
                    if (!targetText.startsWith(expectedAnswer)) {
                        AppUtils.pulseView(answer,22);
                        return;
                    }
                    remainingText = targetText.substring(expectedAnswer.length());
                    // When the typed text already equals the target, no hint is given and no point
                    // is charged.
                    if(AppUtils.isEmptyString(remainingText)) return;
                } else {
                    remainingText = targetText;
                }
                showHint(remainingText);
                return;
            } else if (id == R.id.leftBtn) {

                // Undo in word mode removes the most recent placement: its grid position, the last
                // chip showing that word and the word itself. The tile is then handed back to the
                // adapter.
                if (isWordMode) {
                    int lastPos = -1;
                    if(typeAnswer.size()>0) {

                        String lastWord = typeAnswer.get(typeAnswer.size()-1);

                        int gridPos =  (Integer)usedIndices.get(usedIndices.size()-1);
                        TextView gridView =  grid.getTextView(gridPos);

                        usedIndices.remove(usedIndices.size()-1);
                        // Searches from the end, so when the same word appears twice the later
                        // chip is removed.
                        for(int i=tokenLayout.getChildCount()-1;i>=0;i--) {

                            TextView v =  (TextView) tokenLayout.getChildAt(i);
                            if(v.getText().equals(lastWord)) {
                                lastPos = i;
                                break;
                            }
                        }
                        tokenLayout.removeView(tokenLayout.getChildAt(lastPos));
                        typeAnswer.remove(typeAnswer.size()-1);
                        // Undoing a tile always moves the fill counter back by one. Submit is
                        // disabled until the sentence is complete again.
                        answerPlacedIndex-=1;
                        setNextEnabled(false);

                        // The joined answer is rebuilt only when the sentence is complete again,
                        // so the builder is just emptied here.
                        typedAnswer = new StringBuilder();

                        adapter.select(lastWord,gridPos,gridView);

                    }
                } else {

                    // Undo in character mode drops the last character and its grid position
                    // together, keeping typedAnswer and usedIndices the same length.
                    if(typedAnswer.length()>=1) {
                        String selectedChoice = String.valueOf(typedAnswer.charAt(typedAnswer.length()-1));

                        int pos = (Integer) usedIndices.get(usedIndices.size() - 1);
                        TextView gridView = grid.getTextView(pos);


                        typedAnswer.deleteCharAt(typedAnswer.length() - 1);
                        usedIndices.remove(usedIndices.size()-1);
                        if (!AppUtils.isEmptyString(selectedChoice))
                            adapter.select(selectedChoice, pos, gridView);

                        answer.setText(typedAnswer.toString());
                        currentAnswer = typedAnswer.toString();
                    }  }

                return;

            } else if (id == R.id.nextBtn) {
                // Advances to the next question. After the last question the index returns to 0
                // and the result dialog opens.
                currentQuestionIndex++;
                if(currentQuestionIndex!=currentDetails.size()){renderQuestionMode();
                txtProgress.setText(AppUtils.pairKey(currentQuestionIndex+1,currentDetails.size()));}
                else {
                    currentQuestionIndex=0;
                    showResultDialog(getActivity());
                }
                // Each new question starts with the result panel hidden and submit disabled until
                // an answer is given.
                setContentVisible(false);
                setNextEnabled(false);
                answerHint.setVisibility(View.GONE);
                return;
            } else if (id == R.id.txtMsgReedback) {

                // A wrong answer keeps the same question and clears the choice highlight so the
                // user can try again. A correct one advances as the next button does.
                if(!isAnswerCorrect){
                    resetSelectedChoiceStyle();
                } else {
                    currentQuestionIndex++;
                    if(currentQuestionIndex!=currentDetails.size()){renderQuestionMode();
                        txtProgress.setText(AppUtils.pairKey(currentQuestionIndex+1,currentDetails.size()));}
                    else {
                        showResultDialog(getActivity());
                        }
                }

                setContentVisible(false);
                setNextEnabled(false);
                answerHint.setVisibility(View.GONE);

                return;
            }
            if(selectedChoiceView!=null) {
                selectChoice(selectedChoiceView);
            }
    }

    /**
     * Highlights the tapped choice alone, since all four are reset first. Its trimmed text becomes
     * the answer, and submit is enabled.
     */
    public final void selectChoice(TextView selectedChoiceView) {
        resetSelectedChoiceStyle();

        selectedChoiceView.setBackgroundResource(R.drawable.input_background);
        String value = selectedChoiceView.getText().toString();
        currentAnswer =value.trim();
        setNextEnabled(true);
    }

    public final void resetSelectedChoiceStyle() {
        txtA.setBackgroundResource(R.drawable.choice_bg);
        txtB.setBackgroundResource(R.drawable.choice_bg);
        txtC.setBackgroundResource(R.drawable.choice_bg);
        txtD.setBackgroundResource(R.drawable.choice_bg);
    }

    public final void startSpeechIntent() {
        String langName = getString(R.string.english);
        // The prompt shows the item's text for the language named by R.string.english, so the user
        // knows what to say.
        String english = AppUtils.getFieldValue(langName, currentDetail.english, currentDetail);
        String[] languageNames = getResources().getStringArray(R.array.language_names);
        final String[] modelLangArray = getResources().getStringArray(R.array.model_language);
        // language_names and model_language must line up by position. The name must be in the
        // first array, or indexOf returns -1 and the lookup at the EXTRA_LANGUAGE line throws.
        int positionOfLang = Arrays.asList(languageNames).indexOf(langName);
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Without a network, Android M and later ask the recognizer to prefer offline models.
        if (!AppUtils.isNetworkConnected(requireActivity()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            intent.putExtra(RecognizerIntent.EXTRA_PREFER_OFFLINE, true);

        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, modelLangArray[positionOfLang]);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, String.format(getString(R.string.msg_speak_to_answer_x), english));

        try {
            speechRecognizerLauncher.launch(intent);

        } catch (ActivityNotFoundException e) {
            // If no app can handle speech recognition, a toast is shown instead of crashing.
            Toast.makeText(requireActivity(), getString(R.string.err_speech_not_auth), Toast.LENGTH_SHORT).show();
        }
    }

    public final void startVoiceInput() {
        // On Android M and later, each press goes through the RECORD_AUDIO permission request, and
        // the choice of speech path is left to that result's callback. On older versions the
        // choice is made here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            requestPermissionForSpeakLauncher.launch(Manifest.permission.RECORD_AUDIO);

        } else if (!isListening) {
            startSpeechIntent();
        } else {
            if (speechRecognizer != null)
                speechRecognizer.startListening();
        }
    }


    /**
     * Shows the controls for the current mode and prepares that mode's state. Each case sets
     * isSpeakingQuestion before the visibility setters, so they show the mic item correctly.
     */
    public final void renderQuestionMode() {

        // the question mode cycles with the index: choices, typing, speaking
        switch (currentQuestionIndex % 3) {
            case 1:
                isSpeakingQuestion = false;
                setChoicesVisible(false);
                setSpeakControlsVisible(false);
                setTileControlsVisible(true);

                // showQuestion must run first because the tile setup below reads the targetText it
                // sets.
                showQuestion(getString(R.string.type_answer_below));
                typedAnswer = new StringBuilder();
                answer.setText(null);

                if (usedIndices == null) {
                    usedIndices = new ArrayList<Integer>();
                } else {
                    usedIndices.clear();
                }

                if (tokens == null) {
                    tokens = new ArrayList<String>();
                } else {
                    tokens.clear();
                }


                if(targetText.length()<10) {
                    answer.setVisibility(View.VISIBLE);
                    tokenLayout.setVisibility(View.GONE);
                    answerContainer.setBackgroundResource(R.color.color_white);
                    for(int i = 0;i<targetText.length();i++) {
                        tokens.add(String.valueOf(targetText.charAt(i)));
                    }

                    isWordMode = false;
                }
                else {
                    tokenLayout.setVisibility(View.VISIBLE);
                    answer.setVisibility(View.GONE);
                    answerContainer.setBackgroundResource(R.drawable.input_background);

                    for (String token : targetText.split(" ")) {
                        tokens.add(token.replace(".", ""));
                    }
                    isWordMode = true;
                }

                // Copied before the shuffle so that the sentence order survives for completion and
                // hints.
                originalTokens =(ArrayList<String>) tokens.clone();

                long seed = System.nanoTime();
                Collections.shuffle(tokens, new Random(seed));

                // The adapter is created once. Later tile questions only swap in the new token
                // list.
                if (adapter == null) {
                    adapter = new ChoiceAdapter(getActivity(), tokens);
                    adapter.listener = (ChoiceListener) this;
                } else {
                    adapter.items = tokens;
                }
                tokenLayout.removeAllViews();
                typeAnswer.clear();
                answerPlacedIndex=0;

                typedAnswer = new StringBuilder();

                // The grid's row state is cleared before the adapter is attached, so tiles from
                // the last tile question do not remain.
                grid.container.removeAllViews();
                grid.position=0;
                grid.currentRow=null;
                grid.setmAdapter(adapter);

                break;
            case 2:
                isSpeakingQuestion = true;
                setChoicesVisible(false);
                setSpeakControlsVisible(true);
                setTileControlsVisible(false);

                showQuestion(getString(R.string.please_say_this_in_the_target_language));
                // Warns when listening mode is chosen but no in-app recognizer could be created.
                if (isListening && speechRecognizer == null) {
                    speakBtn.setBackground(null);
                    speakBtn.setBackgroundResource(R.drawable.mc_btn_color_listener);
                    Toast.makeText(getActivity(), getString(R.string.err_speech_not_auth), Toast.LENGTH_SHORT).show();
                }

                break;
            default:

                // Mode 0 is a four-way choice: the correct sentence plus up to three distinct
                // distractors taken from other loaded items.
                isSpeakingQuestion = false;



                setChoicesVisible(true);
                setSpeakControlsVisible(false);
                setTileControlsVisible(false);
                showQuestion(getString(R.string.msg_what_mean_of_sentence));

                txtA.setText("");
                txtB.setText("");
                txtC.setText("");
                txtD.setText("");

                resetSelectedChoiceStyle();

                int TOTAL_CHOICES = 4;
                ArrayList<String> choices = new ArrayList<String>();
                choices.add(targetText);
                ArrayList<Integer> usedIds = new ArrayList<Integer>();
                Random rand = new Random();
                // This ends after three distinct distractors are found or every index was drawn.
                // Indices already drawn are skipped whether or not they were used.
                while (choices.size() < TOTAL_CHOICES && usedIds.size() < currentDetails.size()) {
                    int index = rand.nextInt(currentDetails.size());
                    if (!usedIds.contains(index)) {
                        usedIds.add(index);
                        DetailDTO selected = (DetailDTO) currentDetails.get(index);
                        String lang = getString(R.string.english);
                        // Periods are stripped and the text trimmed the same way as targetText, so
                        // the equality checks catch the correct sentence and repeats. Repeats
                        // occur because every item is stored three times.
                        String answer = AppUtils.getFieldValue(lang, selected.english, selected).replaceAll("[.]", "").trim();

                        if (!answer.equals(targetText) && !choices.contains(answer)) {
                            choices.add(answer);
                        }
                    }


                }
                // Each call takes a random entry and removes it, so the four views together show
                // all choices in random order; with fewer than four, the last views stay blank.
                fillRandomChoice(txtA, choices);
                fillRandomChoice(txtB, choices);
                fillRandomChoice(txtC, choices);
                fillRandomChoice(txtD, choices);



                break;
        }
    }


    /**
     * Returns the first grid position holding this text that has not been placed yet, or -1 if
     * there is none.
     */
    public final int getIndex(String answer) {
        int pos =-1;
        for(int j =0;j<tokens.size();j++ )
        {
            if(answer.equals(tokens.get(j)) && !usedIndices.contains(j)) {
                pos = j;
                break;}
        }
        return pos;
    }

    public final void setChoicesVisible(boolean isVisible) {

        // Each of the three visibility setters also refreshes the mic item, because every mode
        // change passes through them.
        int flag = isVisible?View.VISIBLE:View.GONE;
        txtA.setVisibility(flag);

        txtB.setVisibility(flag);
        txtD.setVisibility(flag);
        txtC.setVisibility(flag);
        if(menu!=null)
            menu.findItem(R.id.action_switchMic).setVisible(isSpeakingQuestion);
    }



    public final void setTileControlsVisible(boolean isVisible) {

        int flag = isVisible?View.VISIBLE:View.GONE;
        leftBtn.setVisibility(flag);
        checkBtn.setVisibility(flag);
        answerContainer.setVisibility(flag);
        grid.setVisibility(flag);
        if(menu!=null)
            menu.findItem(R.id.action_switchMic).setVisible(isSpeakingQuestion);
    }

    public final void setSpeakControlsVisible(boolean isVisible) {

        int flag = isVisible?View.VISIBLE:View.GONE;
        speakBtn.setVisibility(flag);
        speakHint.setVisibility(flag);
        if(menu!=null)
            menu.findItem(R.id.action_switchMic).setVisible(isSpeakingQuestion);
    }

    public final void showQuestion(String question) {

        // Reads the item at the current index, so the index must be advanced before this is
        // called.
        currentDetail = (DetailDTO) currentDetails.get(currentQuestionIndex);
        String lang  =getString(R.string.english);
        currentAnswer = null;
        String nativeLang = preferences.getString("language_native");
        // The expected answer is the item's text for the language named by R.string.english, with
        // periods removed and trimmed.
        targetText=AppUtils.getFieldValue(lang, currentDetail.english, currentDetail).replaceAll("[.]","").trim();
        promptText.setText(question);

        questionText.setText(AppUtils.getFieldValue(nativeLang,currentDetail.english,currentDetail));
        // When the user's native language is the same as the quiz language, the translation line
        // would repeat the answer, so it is hidden.
        if(lang.equals(nativeLang)) {
            questionText.setVisibility(View.GONE);
        }
        // Romanization is shown only for languages the preferences mark as using pinyin.
        if(preferences.usesPinyin(lang)) {
            pinyinText.setVisibility(View.VISIBLE);
            pinyinText.setText(currentDetail.pinyin);
        }
        else
            pinyinText.setVisibility(View.GONE);

    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
       // Empties the shared tile lists when the fragment is destroyed. Both null checks are needed
       // because usedIndices exists only after a tile question.
       if(usedIndices!=null)
           usedIndices.clear();
        if( tokens != null)
           tokens.clear();

    }

    /**
     * Places one random remaining choice in the view and removes it from the list. An empty list
     * leaves the view as it is, which is the blank set before the draw.
     */
    public static void fillRandomChoice(TextView choiceView, ArrayList<String> choices) {
        if (choices.isEmpty()) {
            return;
        }
        Random rand = new Random();
        int randomIndex = rand.nextInt(choices.size());
        choiceView.setText(choices.get(randomIndex));
        choices.remove(randomIndex);
    }


    /**
     * Highlights the grid tile for the next missing character. Each character hint costs one
     * point, so a score of 5 becomes 4.
     */
    public final void showHint(String remainingText) {
        String nextChar = String.valueOf(remainingText.charAt(0));
        int pos = getIndex(nextChar);
        View cell = grid.getTextView(pos);
        adapter.selectedValue=nextChar;
        adapter.selectedPosition= pos;
        adapter.pendingAnimation=true;
        adapter.getView(pos, cell,(ViewGroup) cell.getParent());
         score--;
        scoreTxt.setText(String.valueOf(score));
        deltaTxt.setText(String.
                valueOf("1"));
    }


    /**
     * Saves the score only when it is higher than the stored best for this category, and updates
     * the on-screen best to match.
     */
    public final void showResultDialog(FragmentActivity activity) {

        int highScoreOld = preferences.getInt("com.landelor.learngerman:high_scoreQuizActivity"+cateName);
        int currentScore = score;

        if(highScoreOld<currentScore) {
            preferences.putInt("com.landelor.learngerman:high_scoreQuizActivity"+cateName,currentScore);
            highScore.setText(String.valueOf(currentScore));
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppDialogTheme);
        String title = getString(R.string.congratulation);
        builder.setTitle(title);
        Context context = requireActivity();
        Resources resources = context.getResources();
        builder.setIcon(ResourcesCompat.getDrawable(resources, R.drawable.ic_baseline_done_24, null));
        builder.setMessage(String.format(getString(R.string.congratulation_message), Integer.valueOf(score)));
        // The dialog cannot be dismissed, so the quiz continues only through "play again" or
        // "end". The listener's code 0 or 1 tells them apart.
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.play_again), new ResetDialogListener(this,0));
        String endText = getString(R.string.end);
        ResetDialogListener endListener = new ResetDialogListener(this,1);
        builder.setNegativeButton(endText, endListener);

        builder.create().show();

    }




}
