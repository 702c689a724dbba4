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
import androidx.fragment.app.K_2;

import app.compat.StringUtils;
import app.quiz.ModeTouchListener;
import app.quiz.MultipleChoiceView;
import app.quiz.QuizView;
import app.quiz.SpeechQuizView;
import app.quiz.TypingQuizView;
import app.quiz.WordArrangeView;
import app.settings.SettingsStore;
import app.ui.ChoiceAdapter;
import app.util.AppUtils;
import app.util.DataListener;
import app.util.SpeechRecognizerHelper;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.landelor.leanlanguagenew.R;
import com.landelor.leanlanguagenew.customview.StaggeredTextGridView;
import com.landelor.leanlanguagenew.dto.DetailDTO;

import compat.dialog.AlertDialogBuilder;
import compat.layout.ConstraintSetHelper;
import compat.layout.ViewLayoutParams;
import compat.platform.AlertParams;
import compat.res.ResourceCache;
import compat.view.ViewHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

/**
 * Runs one practice session over a category's words in listening (1), speaking (2), reading (3) or
 * writing (other) mode, and ends once the correct count passes 10.
 */
public class PracticeFragment extends PracticeBaseFragment implements View.OnClickListener, DataListener {

    public TextView instructionText;
    public TextView englishText;
    public TextView pinyinText;
    public TextView recognizedText;
    public String recognizedSpeech;
    public LinearProgressIndicator progressIndicator;
    public int correctCount = 0;
    public SpeechRecognizerHelper speechRecognizer = null;
    public int practiceMode;
    public int mistakeCount = 0;
    public String practiceText;
    public DetailDTO currentDetail;
    public int currentPoint = 0;
    public int initialMistake = 0;
    public int categoryId = -1;
    public final androidx.fragment.app.o_2 speechLauncher;
    public final androidx.fragment.app.o_2 permissionLauncher;
    public SkillRatingFragment resultFragment;
    public String modeName;
    public boolean textTapEnabled;

    public PracticeFragment() {
        K_2 speechContract = new K_2(3);
        // Result launchers are registered in the constructor, because they must exist before the
        // fragment is created.
        this.speechLauncher = (androidx.fragment.app.o_2) R(new SpeechResultCallback(this, 0), speechContract);
        K_2 permissionContract = new K_2(2);
        this.permissionLauncher = (androidx.fragment.app.o_2) R(new SpeechResultCallback(this, 1), permissionContract);
    }

    @Override
    public final void A(Bundle savedInstanceState) {
        super.A(savedInstanceState);
        Bundle bundle = l;
        if (bundle != null) {
            this.categoryId = bundle.getInt("cateId");
            this.practiceMode = bundle.getInt("practiceIndex");
            this.currentPoint = bundle.getInt("cuPoint");
            this.initialMistake = bundle.getInt("mistake");
            this.title = bundle.getString("title");
        }
    }

    @Override
    public final void B(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.favorite_practice_menu, menu);
        MenuItem findItem = menu.findItem(R.id.action_text_tap_change);
        // Only speaking mode offers the text-tap toggle.
        findItem.setVisible(this.practiceMode == 2);
    }

    @Override
    public final View C(LayoutInflater inflater, ViewGroup container) {
        Y();
        return inflater.inflate(R.layout.fragment_practice, container, false);
    }

    @Override
    public final boolean H(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId != R.id.action_text_tap_change) {
            return false;
        }
        QuizView quizView = V().findViewById(R.id.quizParent);
        ((SpeechQuizView) quizView).setTextViewTap(this.textTapEnabled);
        this.textTapEnabled = !this.textTapEnabled;
        return false;
    }

    @Override
    public final void N(View view, Bundle savedInstanceState) {
        this.progressBar = view.findViewById(R.id.progressBarWord);
        this.instructionText = view.findViewById(R.id.instructionText);
        this.englishText = view.findViewById(R.id.mainText);
        this.pinyinText = view.findViewById(R.id.pinyinText);

        ImageView playButton = view.findViewById(R.id.playButton);
        playButton.setOnClickListener(this);
        bindAnswerViews(view);
        this.recognizedText = view.findViewById(R.id.answerTextView);
        setResultVisible(false);

        this.nextButton.setOnClickListener(this);

        this.progressIndicator = view.findViewById(R.id.determinateBar);
        AppUtils.runInBackgroundWithExtra(T(), this, 6, this.categoryId);
        // The in-app recognizer is made only for speaking mode and only where the device offers
        // recognition.
        if (practiceMode == 2 && SpeechRecognizer.isRecognitionAvailable(T())) {
            this.speechRecognizer = new SpeechRecognizerHelper(T(), new CompatWrapper(12, this));
        }
    }

    @Override
    public final void onItemsLoaded(ArrayList items, String subType) {
        if (items.size() > 0) {
            long seed = System.nanoTime();
            // The list is shuffled with a new seed each time, so every session asks the words in a
            // different order.
            Collections.shuffle(items, new Random(seed));
            ArrayList wordList = this.wordList;
            wordList.addAll(items);
            // Must run before the quiz view is built, since the views use practiceText set here.
            loadCurrentItem();
            int mode = this.practiceMode;
            QuizView quizView;
            if (mode == 1) {
                this.modeName = "listening";
                this.instructionText.setText(q(R.string.choose_best));
                MultipleChoiceView multipleChoiceView = new MultipleChoiceView(T(), this);
                quizView = multipleChoiceView;
                View.inflate(quizView.getContext(), 2131558534, quizView);
                multipleChoiceView.firstOption = (TextView) quizView.findViewById(2131361901);
                multipleChoiceView.secondOption = (TextView) quizView.findViewById(2131361902);
                multipleChoiceView.thirdOption = (TextView) quizView.findViewById(2131361903);
                multipleChoiceView.fourthOption = (TextView) quizView.findViewById(2131361904);
                multipleChoiceView.firstOption.setOnClickListener(multipleChoiceView);
                multipleChoiceView.secondOption.setOnClickListener(multipleChoiceView);
                multipleChoiceView.thirdOption.setOnClickListener(multipleChoiceView);
                multipleChoiceView.fourthOption.setOnClickListener(multipleChoiceView);
                multipleChoiceView.loadWord(this.practiceText, wordList);
            } else if (mode == 2) {
                this.modeName = "speaking";
                this.instructionText.setText(q(R.string.tap_speak));
                SpeechQuizView speechQuizView = new SpeechQuizView(T(), this);
                quizView = speechQuizView;
                View.inflate(quizView.getContext(), 2131558536, quizView);
                speechQuizView.micButton = (ImageView) quizView.findViewById(2131362067);
                speechQuizView.spokenText = (TextView) quizView.findViewById(2131362419);
                speechQuizView.micButton.setOnTouchListener(new ModeTouchListener(0, quizView));
            } else if (mode == 3) {
                this.modeName = "reading";
                this.instructionText.setText(q(R.string.tap_word_para));
                WordArrangeView wordArrangeView = new WordArrangeView(T(), this);
                quizView = wordArrangeView;
                wordArrangeView.setData(this.practiceText);
            } else {
                this.modeName = "writing";
                this.instructionText.setText(q(R.string.tap_word_para));
                TypingQuizView typingQuizView = new TypingQuizView(T(), this);
                quizView = typingQuizView;
                View.inflate(quizView.getContext(), 2131558537, quizView);
                View submitView = (TextView) quizView.findViewById(2131362399);
                (typingQuizView.answerView = (TextView) quizView.findViewById(2131361988)).setInputType(0);
                typingQuizView.wordGrid = (StaggeredTextGridView) quizView.findViewById(2131362323);
                if (typingQuizView.words == null) {
                    typingQuizView.words = new ArrayList<>();
                }
                ChoiceAdapter wordAdapter = new ChoiceAdapter(quizView.getContext(), typingQuizView.words);
                typingQuizView.wordAdapter = wordAdapter;
                wordAdapter.listener = typingQuizView;
                typingQuizView.wordGrid.setmAdapter(wordAdapter);
                submitView.setOnClickListener(typingQuizView);
                typingQuizView.setData(this.practiceText);
            }
            quizView.setId(R.id.quizParent);
            ConstraintLayout constraintLayout = V().findViewById(R.id.layoutContainer);
            // Full width and zero height, so the constraints below decide the height.
            quizView.setLayoutParams(new ViewLayoutParams(-1, 0));
            constraintLayout.addView(quizView);
            // Place the quiz view below the progress bar
            ConstraintSetHelper constraintSet = new ConstraintSetHelper();
            constraintSet.copyFrom(constraintLayout);
            // Ties the bottom to the parent and the top to the progress bar, so the quiz fills the
            // space below it.
            constraintSet.constrain(4, 0);
            constraintSet.constrain(3, R.id.determinateBar);
            constraintSet.applyTo(constraintLayout);
            constraintLayout.setConstraintSet(null);
            constraintLayout.requestLayout();
            ViewHelper.setElevation(quizView, -2.0F);
        } else {
            AlertDialogBuilder builder = new AlertDialogBuilder(T());
            AlertParams params = (AlertParams) builder.params;
            params.message = "No data, please try another part!";
            params.cancelable = false;
            // Button value 1 only goes back, leaving a category with no data.
            builder.setPositiveButton("Ok", new RatingDialogListener(this, 1));
            builder.create().show();
        }
        this.progressBar.setVisibility(View.GONE);
    }

    public final void onAnswerChecked(boolean isAnswer) {
        if (!isAnswer) {
            this.mistakeCount++;
        } else {
            int count = this.correctCount;
            // The check lets correctCount reach 11 at most; onClick ends the session once it is 10
            // or more.
            if (count <= 10) {
                this.correctCount = count + 1;
                this.progressIndicator.setProgress(this.correctCount);
            }
        }
        String str = this.practiceText;
        TextView textView = this.correctAnswerText;
        String format = q(R.string.correct_answer);
        textView.setText(String.format(format, str));
        showResult(isAnswer);
        this.nextButton.setText(q(R.string.next));
    }

    public final void startSpeechRecognition() {
        String language = q(R.string.language);
        DetailDTO detailDTO = this.currentDetail;
        String word = AppUtils.getFieldValue(language, detailDTO.english, detailDTO);
        String[] stringArray = this.p().getStringArray(R.array.list_short);
        String[] stringArray2 = this.p().getStringArray(R.array.list_code);
        // Assumes the language appears in list_short; if it is missing the index is -1 and reading
        // list_code throws.
        int languageIndex = Arrays.asList(stringArray).indexOf(language);
        Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", stringArray2[languageIndex]);
        // Offline recognition is asked for only when there is no network, and only on API 23 or
        // later.
        if (!AppUtils.isNetworkConnected(T()) && Build.VERSION.SDK_INT >= 23) {
            intent.putExtra("android.speech.extra.PREFER_OFFLINE", true);
        }
        intent.putExtra("android.speech.extra.LANGUAGE", stringArray2[languageIndex]);
        intent.putExtra("android.speech.extra.PROMPT", String.format(this.q(R.string.speak_part), word));
        try {
            this.speechLauncher.a(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this.T(), this.q(R.string.not_support), 0).show();
        }
    }

    public final void loadCurrentItem() {
        ArrayList wordList = this.wordList;
        // currentIndex must be inside wordList here.
        this.currentDetail = (DetailDTO) wordList.get(this.currentIndex);
        this.recognizedSpeech = null;
        String language = q(R.string.language);
        String nativeLanguage = this.settings.getString("language_native");
        DetailDTO detailDTO = this.currentDetail;
        this.practiceText = AppUtils.getFieldValue(language, detailDTO.english, detailDTO);
        this.englishText.setText(AppUtils.getFieldValue(nativeLanguage, this.currentDetail.english, this.currentDetail));
        if (settings.usesPinyin(language)) {
            this.pinyinText.setVisibility(0);
            this.pinyinText.setText(this.currentDetail.pinyin);
        } else {
            this.pinyinText.setVisibility(8);
        }
        // The translation line is hidden when the target and native language are the same.
        if ("english".equals(language) && "english".equals(nativeLanguage) || language.equals(nativeLanguage)) {
            this.englishText.setVisibility(8);
            this.pinyinText.setVisibility(8);
        }
        if (this.practiceMode == 3) {
            // For these languages the reading quiz uses the pinyin field, and the main text moves
            // to the pinyin line.
            if ("thailand".equals(language) || "chinese".equals(language) || "japanese".equals(language)) {
                this.pinyinText.setText(this.practiceText);
                this.practiceText = this.currentDetail.pinyin;
            }
            // Reading practice needs a phrase of more than one word
            if (this.practiceText.replaceAll("\\([^)]*\\)", "").replaceAll("[,.?!]", "").trim().split(" ").length <= 1) {
                // The search only moves forward; if no later item qualifies the practice closes
                // with a message.
                if (this.currentIndex >= wordList.size() - 1) {
                    Toast.makeText(k(), q(R.string.have_not), 0).show();
                    this.T().onBackPressed();
                } else {
                    this.currentIndex++;
                    // Recursion skips one-word items in turn, one stack frame per item skipped.
                    loadCurrentItem();
                }
            }
        }
    }

    @Override
    public final void onClick(View v2) {
        String str = "com.landelor.learngerman:goal_count_";
        int id = v2.getId();
        if (id != R.id.playButton) {
            if (id != R.id.nextButton) {
                return;
            }
            setResultVisible(false);
            // Below 10 correct answers the session goes on and wraps to the first item after the
            // last one.
            if (this.correctCount < 10) {
                ArrayList wordList = this.wordList;
                if (this.currentIndex >= wordList.size() - 1) {
                    this.currentIndex = 0;
                } else {
                    this.currentIndex++;
                }
                loadCurrentItem();
                QuizView quizViewV = V().findViewById(R.id.quizParent);
                // Speaking mode is not reset here; its view keeps its own state.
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
                LearnDao learnDao = new LearnDao(this.k());
                try {
                    learnDao.createDatabase();
                    learnDao.openDatabase();
                    // The skill point goes up by one; a session with no mistakes records
                    // initialMistake + 1, and any mistake records -1.
                    learnDao.updateSkill(this.currentPoint + 1, cateId, this.mistakeCount == 0 ? this.initialMistake + 1 : -1, this.modeName);
                    learnDao.close();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // close runs again in finally, so a failure inside the try still closes
                        // the database.
                        learnDao.close();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                String dateStamp = AppUtils.getDateStamp();
                SettingsStore store = this.settings;
                String countKey = StringUtils.concat(str, dateStamp);
                int count = store.getInt(str + dateStamp);
                this.settings.putInt(countKey, count + 1);
                // Equality means the completed goal is recorded only on the session that reaches
                // the target exactly, not on later ones. goal_target must hold a number, or
                // parseInt throws.
                if (this.settings.getInt(str + dateStamp) == Integer.parseInt(this.settings.getString("goal_target"))) {
                    String completedGoals = AppUtils.getCompletedGoals(this.k(), false);
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) this.settings.editor;
                    editor.putString("com.landelor.learngerman:goal_complete", completedGoals);
                    editor.commit();
                }
                AlertDialogBuilder builder = new AlertDialogBuilder(T(), 2132017477);
                AlertParams params = (AlertParams) builder.params;
                params.title = q(R.string.well_done);
                Resources resources = T().getResources();
                params.icon = ResourceCache.getDrawable(resources, R.drawable.ic_check_circle_black_24dp, null);
                params.message = String.format(q(R.string.well_done_mes), Integer.valueOf(this.mistakeCount));
                params.cancelable = false;
                // Button value 0 updates the result screen's bars and goal count before going
                // back.
                builder.setPositiveButton("OK", new RatingDialogListener(this, 0));
                builder.create().show();
            }
        } else {
            // Audio names are the item's audio field with "au" in front.
            playAudio("au" + this.currentDetail.audio, this);
        }
    }
}
