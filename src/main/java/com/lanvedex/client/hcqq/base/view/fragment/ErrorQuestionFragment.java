/*
 * Shows one question with a button per option, lettered from A. A tap writes the letter, and
 * whether it matched, into the shared PaperBean's reply at index. It then shows the verdict and
 * tells the hosting BaseActivity through onQuestionAnswered.
 */
package com.lanvedex.client.hcqq.base.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.BaseFragmentAnim;
import com.lanvedex.client.hcqq.learn.model.PaperBean;
import com.lanvedex.client.hcqq.learn.model.QuestionBean;

import java.util.List;

/**
 * One wrong question; the answer chosen goes into the paper's reply at index.
 */
public class ErrorQuestionFragment extends BaseFragmentAnim {

    @Bind(R.id.tv_question)
    TextView mTvQuestion;

    @Bind(R.id.lyt_options)
    LinearLayout mLytOptions;

    @Bind(R.id.tv_result)
    TextView mTvResult;

    QuestionBean question;
    PaperBean paperBean;
    int index;

    /**
     * The fields are set directly rather than through arguments. The paper is shared, so every
     * fragment of a round writes into the same object.
     */
    public static ErrorQuestionFragment getInstance(QuestionBean question, PaperBean paperBean, int index) {
        ErrorQuestionFragment fragment = new ErrorQuestionFragment();
        fragment.question = question;
        fragment.paperBean = paperBean;
        fragment.index = index;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_error_question, container, false);
        ButterKnife.bind(this, view);
        mTvQuestion.setText(question.getContent());
        List<String> options = question.getOptions();
        for (int i = 0; i < options.size(); i++) {
            // Letters follow option order (index 0 gives A, index 2 gives C), and the same letter
            // is compared with question.getAnswer().
            final String answer = String.valueOf((char) ('A' + i));
            Button button = new Button(getActivity());
            button.setText(answer + ". " + options.get(i));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choose(answer);
                }
            });
            mLytOptions.addView(button);
        }
        return view;
    }

    void choose(String answer) {
        boolean right = answer.equals(question.getAnswer());
        // Each tap overwrites the reply at index, so only the last choice counts. index must lie
        // within the paper's list.
        paperBean.getList().get(index).setAnswer(answer, right);
        // A wrong answer shows the correct letter in its message.
        mTvResult.setText(right ? getString(R.string.answer_right) : getString(R.string.answer_wrong, question.getAnswer()));
        ((BaseActivity) getActivity()).onQuestionAnswered(null);
    }
}
