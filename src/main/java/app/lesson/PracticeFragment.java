/*
 * Runs one practice session over a category in one of four modes set by the "practiceIndex"
 * argument: 1 is listening (multiple choice), 2 is speaking, 3 is reading (word arrangement), and
 * any other value is writing (typing). onViewCreated requests the category's words with request
 * code 6. onItemsLoaded shuffles them into wordList, loads the first item and inserts the matching
 * QuizView under the progress bar. onAnswerChecked counts right and wrong answers. The next button
 * then either advances through loadCurrentItem or, once correctCount reaches 10, saves statistics,
 * raises the daily goal count and shows a completion dialog. Speech and permission results return
 * through two SpeechResultCallback launchers registered in the constructor.
 */
package app.lesson;

import ads.binder.CompatWrapper;
import ads.binder.LearnDao;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.contract.ActivityResultContracts;

import app.compat.StringUtils;
import app.quiz.ModeTouchListener;
import app.quiz.MultipleChoiceView;
import app.quiz.QuizView;
import app.quiz.SpeechQuizView;
import app.quiz.TypingQuizView;
import app.quiz.WordArrangeView;
import core.SettingsStore;
import app.ui.ChoiceAdapter;
import app.util.AppUtils;
import app.util.DataListener;
import app.util.SpeechRecognizerHelper;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.landelor.leanlanguagenew.R;
import com.landelor.leanlanguagenew.dto.DetailDTO;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

public class PracticeFragment extends PracticeBaseFragment implements View.OnClickListener, DataListener {

    public TextView instructionText;
    public TextView englishText;
    public TextView pinyinText;
    public TextView recognizedText;
    /**
     * Text from the last speech recognition. It is cleared whenever a new item loads.
     */
    public String recognizedSpeech;
    public LinearProgressIndicator progressIndicator;
    /**
     * Drives progressIndicator. A value of 10 or more makes the next button end the session.
     */
    public int correctCount = 0;
    /**
     * Stays null unless the mode is speaking and the device reports that recognition is available.
     * SpeechResultCallback checks for null before using it.
     */
    public SpeechRecognizerHelper speechRecognizer = null;
    public int practiceMode;
    /**
     * Mistakes made in this session. A final value of zero changes what updateStatistic receives.
     */
    public int mistakeCount = 0;
    /**
     * Target-language text the learner must produce for the current item, as set by
     * loadCurrentItem.
     */
    public String practiceText;
    public DetailDTO currentDetail;
    public int currentPoint = 0;
    /**
     * Saved as initialMistake + 1 after a session with no mistakes; otherwise -1 is saved.
     */
    public int initialMistake = 0;
    public int categoryId = -1;
    /**
     * Position in wordList. The next button wraps it back to 0 after the last item.
     */
    public int currentIndex = 0;
    public final androidx.activity.result.ActivityResultLauncher<Intent> speechLauncher;
    public final androidx.activity.result.ActivityResultLauncher<String> permissionLauncher;
    /**
     * Read by RatingDialogListener. When it is null, the completion dialog only navigates back.
     */
    public SkillRatingFragment resultFragment;
    public String modeName;
    /**
     * Flipped by the menu item. SpeechResultCallback uses it to choose between the in-app
     * SpeechRecognizerHelper (true) and the system recognition activity (false).
     */
    public boolean textTapEnabled;

    /**
     * Launchers must be registered while the fragment is being built, before it is created, so
     * registration happens here. Callback id 0 handles the speech activity result and id 1 handles
     * the permission result.
     */
    public PracticeFragment() {
        ActivityResultContracts.StartActivityForResult speechContract = new ActivityResultContracts.StartActivityForResult();
        this.speechLauncher = registerForActivityResult(speechContract, new SpeechResultCallback(this, 0));
        ActivityResultContracts.RequestPermission permissionContract = new ActivityResultContracts.RequestPermission();
        this.permissionLauncher = registerForActivityResult(permissionContract, new SpeechResultCallback(this, 1));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the defaults stay, including categoryId of -1.
        if (bundle != null) {
            this.categoryId = bundle.getInt("cateId");
            this.practiceMode = bundle.getInt("practiceIndex");
            this.currentPoint = bundle.getInt("cuPoint");
            this.initialMistake = bundle.getInt("mistake");
            this.title = bundle.getString("title");
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears items contributed elsewhere so that only this fragment's menu shows.
        menu.clear();
        inflater.inflate(R.menu.favorite_practice_menu, menu);
        MenuItem findItem = menu.findItem(R.id.action_text_tap_change);
        // The text-tap toggle applies only to speaking mode.
        findItem.setVisible(this.practiceMode == 2);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_practice, container, false);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId != R.id.action_text_tap_change) {
            return false;
        }
        QuizView quizView = requireView().findViewById(R.id.quizParent);
        ((SpeechQuizView) quizView).setTextViewTap(this.textTapEnabled);
        this.textTapEnabled = !this.textTapEnabled;
        return false;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.progressBar = view.findViewById(R.id.progressBarWord);
        this.instructionText = view.findViewById(R.id.instructionText);
        this.englishText = view.findViewById(R.id.mainText);
        this.pinyinText = view.findViewById(R.id.pinyinText);

        ImageView playButton = view.findViewById(R.id.playButton);
        playButton.setOnClickListener(this);
        bindViews(view);
        this.recognizedText = view.findViewById(R.id.answerTextView);
        // The content stays hidden until an answer is checked.
        setContentVisible(false);

        this.nextButton.setOnClickListener(this);

        this.progressIndicator = view.findViewById(R.id.determinateBar);
        // Uses the same load request, code 6 with the category id, as WordListFragment.
        AppUtils.runInBackgroundWithExtra(requireActivity(), this, 6, this.categoryId);
        // The helper is created only for speaking mode on devices that report recognition as
        // available.
        if (practiceMode == 2 && SpeechRecognizer.isRecognitionAvailable(requireActivity())) {
            this.speechRecognizer = new SpeechRecognizerHelper(requireActivity(), new CompatWrapper(12, this));
        }
    }

    @Override
    public final void onItemsLoaded(ArrayList items, String subType) {
        if (items.size() > 0) {
            long seed = System.nanoTime();
            // A seed from nanoTime gives a different item order in each session.
            Collections.shuffle(items, new Random(seed));
            ArrayList wordList = this.wordList;
            wordList.addAll(items);
            // Must run before the quiz view is built, because it sets practiceText, which loadWord
            // and setData receive below.
            loadCurrentItem();
            int mode = this.practiceMode;
            QuizView quizView;
            if (mode == 1) {
                this.modeName = "listening";
                this.instructionText.setText(getString(R.string.choose_best));
                MultipleChoiceView multipleChoiceView = new MultipleChoiceView(requireActivity(), this);
                quizView = multipleChoiceView;
                // Inflates the four-option layout into the view and makes the view the click
                // listener for each option.
                View.inflate(quizView.getContext(), R.layout.view_multiple_choice, quizView);
                multipleChoiceView.optionView1 = quizView.findViewById(R.id.button_option_1);
                multipleChoiceView.optionView2 = quizView.findViewById(R.id.button_option_2);
                multipleChoiceView.optionView3 = quizView.findViewById(R.id.button_option_3);
                multipleChoiceView.optionView4 = quizView.findViewById(R.id.button_option_4);
                multipleChoiceView.optionView1.setOnClickListener(multipleChoiceView);
                multipleChoiceView.optionView2.setOnClickListener(multipleChoiceView);
                multipleChoiceView.optionView3.setOnClickListener(multipleChoiceView);
                multipleChoiceView.optionView4.setOnClickListener(multipleChoiceView);
                multipleChoiceView.loadWord(this.practiceText, wordList);
            } else if (mode == 2) {
                this.modeName = "speaking";
                this.instructionText.setText(getString(R.string.tap_speak));
                SpeechQuizView speechQuizView = new SpeechQuizView(requireActivity(), this);
                quizView = speechQuizView;
                View.inflate(quizView.getContext(), R.layout.view_speech_quiz, quizView);
                speechQuizView.micButton = quizView.findViewById(R.id.img_mic);
                speechQuizView.statusText = quizView.findViewById(R.id.txt_speech_status);
                // Speaking mode gets no per-item data. The mic button's touches go to
                // ModeTouchListener with code 0.
                speechQuizView.micButton.setOnTouchListener(new ModeTouchListener(0, quizView));
            } else if (mode == 3) {
                this.modeName = "reading";
                this.instructionText.setText(getString(R.string.tap_word_para));
                WordArrangeView wordArrangeView = new WordArrangeView(requireActivity(), this);
                quizView = wordArrangeView;
                wordArrangeView.setData(this.practiceText);
            } else {
                this.modeName = "writing";
                this.instructionText.setText(getString(R.string.tap_word_para));
                TypingQuizView typingQuizView = new TypingQuizView(requireActivity(), this);
                quizView = typingQuizView;
                View.inflate(quizView.getContext(), R.layout.view_typing_quiz, quizView);
                View submitView = quizView.findViewById(R.id.button_delete);
                (typingQuizView.answerText = quizView.findViewById(R.id.typing_answer)).setInputType(InputType.TYPE_NULL);
                typingQuizView.letterGrid = quizView.findViewById(R.id.letter_grid);
                // An existing letters list is kept so the adapter below shares it with the view.
                if (typingQuizView.letters == null) {
                    typingQuizView.letters = new ArrayList<>();
                }
                ChoiceAdapter wordAdapter = new ChoiceAdapter(quizView.getContext(), typingQuizView.letters);
                typingQuizView.letterAdapter = wordAdapter;
                wordAdapter.listener = typingQuizView;
                typingQuizView.letterGrid.setmAdapter(wordAdapter);
                // The button_delete view is wired to the typing view's own click handler.
                submitView.setOnClickListener(typingQuizView);
                typingQuizView.setData(this.practiceText);
            }
            // The id lets onClick and onOptionsItemSelected find this view again, and lets the
            // constraints below refer to it.
            quizView.setId(R.id.quizParent);
            ConstraintLayout constraintLayout = requireView().findViewById(R.id.layoutContainer);
            // MATCH_CONSTRAINT gives the view a height set only by its top and bottom constraints.
            quizView.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT));
            constraintLayout.addView(quizView);
            // Place the quiz view below the progress bar
            ConstraintSet constraintSet = new ConstraintSet();
            // Cloning keeps the existing children's constraints. Only the two connections for the
            // new view are added before applying.
            constraintSet.clone(constraintLayout);
            constraintSet.connect(R.id.quizParent, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            constraintSet.connect(R.id.quizParent, ConstraintSet.TOP, R.id.determinateBar, ConstraintSet.BOTTOM);
            constraintSet.applyTo(constraintLayout);
            constraintLayout.setConstraintSet(null);
            constraintLayout.requestLayout();
            // Negative elevation places the quiz view beneath siblings that keep the default
            // elevation.
            ViewCompat.setElevation(quizView, -2.0F);
        } else {
            // With no items, a non-cancelable dialog appears whose OK button (listener code 1)
            // leaves the screen.
            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
            builder.setMessage("No data, please try another part!");
            builder.setCancelable(false);
            builder.setPositiveButton("Ok", new RatingDialogListener(this, 1));
            builder.create().show();
        }
        // The loading bar is hidden in both branches.
        this.progressBar.setVisibility(View.GONE);
    }

    /**
     * A wrong answer adds a mistake. A right answer raises correctCount only while it is at most
     * 10. For example, 9 becomes 10 and the bar shows 10, and the next button click then ends the
     * session.
     */
    public final void onAnswerChecked(boolean isAnswer) {
        if (!isAnswer) {
            this.mistakeCount++;
        } else {
            int count = this.correctCount;
            if (count <= 10) {
                this.correctCount = count + 1;
                this.progressIndicator.setProgress(this.correctCount);
            }
        }
        // The correct text is shown whether or not the answer was right.
        this.resultIcon.setText(String.format(getString(R.string.correct_answer), this.practiceText));
        showResult(isAnswer);
        this.nextButton.setText(getString(R.string.next));
    }

    public final void startSpeechRecognition() {
        String language = getString(R.string.language);
        DetailDTO detailDTO = this.currentDetail;
        // The prompt word is taken from the same field as practiceText, in the learned language.
        String word = AppUtils.getFieldValue(language, detailDTO.english, detailDTO);
        String[] languages = this.getResources().getStringArray(R.array.list_short);
        String[] languageCodes = this.getResources().getStringArray(R.array.list_code);
        // The learned language must appear in list_short, and list_code must hold its locale code
        // at the same position.
        int languageIndex = Arrays.asList(languages).indexOf(language);
        Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
        // Offline recognition is requested only when there is no network and the API level is 23
        // or higher.
        if (!AppUtils.isNetworkConnected(requireActivity()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent.putExtra("android.speech.extra.PREFER_OFFLINE", true);
        }
        intent.putExtra("android.speech.extra.LANGUAGE", languageCodes[languageIndex]);
        intent.putExtra("android.speech.extra.PROMPT", String.format(this.getString(R.string.speak_part), word));
        // With no activity able to handle the intent, a toast appears and no result callback
        // follows.
        try {
            this.speechLauncher.launch(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this.requireActivity(), this.getString(R.string.not_support), Toast.LENGTH_SHORT).show();
        }
    }

    public final void loadCurrentItem() {
        ArrayList wordList = this.wordList;
        // currentIndex must be within wordList's bounds here.
        this.currentDetail = (DetailDTO) wordList.get(this.currentIndex);
        this.recognizedSpeech = null;
        String language = getString(R.string.language);
        String nativeLanguage = this.preferences.getString("language_native");
        DetailDTO detailDTO = this.currentDetail;
        this.practiceText = AppUtils.getFieldValue(language, detailDTO.english, detailDTO);
        // The main text shows the learner's native-language field. practiceText holds the
        // learned-language field.
        this.englishText.setText(AppUtils.getFieldValue(nativeLanguage, this.currentDetail.english, this.currentDetail));
        if (preferences.usesPinyin(language)) {
            this.pinyinText.setVisibility(View.VISIBLE);
            this.pinyinText.setText(this.currentDetail.pinyin);
        } else {
            this.pinyinText.setVisibility(View.GONE);
        }
        // When the native and learned languages match, the translation and pinyin lines are
        // hidden.
        if ("english".equals(language) && "english".equals(nativeLanguage) || language.equals(nativeLanguage)) {
            this.englishText.setVisibility(View.GONE);
            this.pinyinText.setVisibility(View.GONE);
        }
        if (this.practiceMode == 3) {
            // For these three languages the puzzle uses the pinyin field, and the learned-language
            // text moves into pinyinText.
            if ("thailand".equals(language) || "chinese".equals(language) || "japanese".equals(language)) {
                this.pinyinText.setText(this.practiceText);
                this.practiceText = this.currentDetail.pinyin;
            }
            // Reading practice needs a phrase of more than one word
            if (this.practiceText.replaceAll("\\([^)]*\\)", "").replaceAll("[,.?!]", "").trim().split(" ").length <= 1) {
                // At the last item the screen closes with a message. Otherwise the method recurses
                // on the next index, so many single-word items in a row deepen the recursion.
                if (this.currentIndex >= wordList.size() - 1) {
                    Toast.makeText(getActivity(), getString(R.string.have_not), Toast.LENGTH_SHORT).show();
                    this.requireActivity().onBackPressed();
                } else {
                    this.currentIndex++;
                    loadCurrentItem();
                }
            }
        }
    }

    @Override
    public final void onClick(View view) {
        // Prefix of the daily goal counter key. The date stamp is appended below.
        String str = "com.landelor.learngerman:goal_count_";
        int id = view.getId();
        // A view that is neither the play button nor txtNext is ignored.
        if (id != R.id.playButton) {
            if (id != R.id.txtNext) {
                return;
            }
            setContentVisible(false);
            // Below 10 correct answers the session moves on. For example, with 5 items, index 4
            // wraps to 0.
            if (this.correctCount < 10) {
                ArrayList wordList = this.wordList;
                if (this.currentIndex >= wordList.size() - 1) {
                    this.currentIndex = 0;
                } else {
                    this.currentIndex++;
                }
                loadCurrentItem();
                QuizView quizViewV = requireView().findViewById(R.id.quizParent);
                // Each quiz view gets the new practiceText and is made clickable again. Speaking
                // mode needs no reset here.
                if (this.practiceMode == 1) {
                    MultipleChoiceView multipleChoiceView = (MultipleChoiceView) quizViewV;
                    multipleChoiceView.loadWord(this.practiceText, wordList);
                    multipleChoiceView.setEnableClick(true);
                } else if (this.practiceMode == 3) {
                    WordArrangeView wordArrangeView = (WordArrangeView) quizViewV;
                    wordArrangeView.setData(this.practiceText);
                    wordArrangeView.setEnableClick(true);
                } else if (this.practiceMode == 4) {
                    TypingQuizView typingQuizView = (TypingQuizView) quizViewV;
                    typingQuizView.setData(this.practiceText);
                    typingQuizView.setEnableClick(true);
                }
            } else {
                int cateId = this.currentDetail.cateId;
                LearnDao learnDao = new LearnDao(this.getActivity());
                try {
                    learnDao.flushHelper();
                    learnDao.openDatabase();
                    // The point advances by one. The mistake value is initialMistake + 1 when the
                    // session had no mistakes, otherwise -1. For example, 2 becomes 3 after a
                    // clean session.
                    learnDao.updateStatistic(this.currentPoint + 1, cateId, this.mistakeCount == 0 ? this.initialMistake + 1 : -1, this.modeName);
                    learnDao.release();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // release runs here as well, so it is reached even when opening or updating
                    // throws.
                    try {
                        learnDao.release();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                String dateStamp = AppUtils.getDateStamp();
                SettingsStore store = this.preferences;
                String countKey = StringUtils.concat(str, dateStamp);
                // The counter counts completed sessions per date. For example, 2 becomes 3 after
                // this session.
                int count = store.getInt(str + dateStamp);
                this.preferences.putInt(countKey, count + 1);
                // goal_target is stored as a string and must parse as an integer. Because the test
                // is for equality, the goal-complete record is written only by the session that
                // reaches the target exactly.
                if (this.preferences.getInt(str + dateStamp) == Integer.parseInt(this.preferences.getString("goal_target"))) {
                    String completedGoals = AppUtils.getCompletedGoals(this.getActivity(), false);
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) this.preferences.editor;
                    editor.putString("com.landelor.learngerman:goal_complete", completedGoals);
                    // commit writes synchronously, before the dialog opens.
                    editor.commit();
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.AppDialogTheme);
                builder.setTitle(getString(R.string.well_done));
                Resources resources = requireActivity().getResources();
                builder.setIcon(ResourcesCompat.getDrawable(resources, R.drawable.ic_check_circle_black_24dp, null));
                // The message reports this session's mistake count.
                builder.setMessage(String.format(getString(R.string.well_done_mes), Integer.valueOf(this.mistakeCount)));
                builder.setCancelable(false);
                // Listener code 0 raises the skill rating and then navigates back.
                builder.setPositiveButton("OK", new RatingDialogListener(this, 0));
                builder.create().show();
            }
        } else {
            // The audio resource name is "au" followed by the item's audio field.
            playRawAudio("au" + this.currentDetail.audio, this);
        }
    }
}
