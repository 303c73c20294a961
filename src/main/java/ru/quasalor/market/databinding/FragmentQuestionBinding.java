/*
 * Resolves the question form: an app bar with a back image and title, a scroll view with a
 * contacts list, a radio group choosing email or phone, email and comment inputs, and a send
 * button with a progress bar. All lookups run once in bind, and the fields stay fixed afterwards.
 */
package ru.quasalor.market.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import ru.quasalor.market.R;

/**
 * The views of fragment_question, looked up by id.
 */
public final class FragmentQuestionBinding {
  public final View root;
  public final AppBarLayout viewAppbar;
  public final AppCompatImageView imageBack;
  public final AppCompatTextView textTitle;
  /**
   * scrollView and viewScroll both look up the scrollView id, so they are the same
   * NestedScrollView object found twice.
   */
  public final NestedScrollView scrollView;
  public final NestedScrollView viewScroll;
  public final AppCompatTextView textTitleQuestion;
  public final RecyclerView recyclerContacts;
  public final AppCompatTextView textRadioTitleQuestion;
  /**
   * The two radio buttons are looked up by their own ids, separately from the group. The binding
   * does not connect the group's checked state to these fields.
   */
  public final RadioGroup radioGroup;
  public final RadioButton radioEmail;
  public final RadioButton radioPhone;
  /**
   * Email and comment each have a TextInputLayout and its TextInputEditText as two fields.
   */
  public final TextInputLayout tilEmail;
  public final TextInputEditText editEmail;
  public final TextInputLayout tilComment;
  public final TextInputEditText editComment;
  public final MaterialButton buttonQuestionSend;
  public final ProgressBar viewProgress;

  private FragmentQuestionBinding(View root) {
    this.root = root;
    viewAppbar = root.findViewById(R.id.viewAppbar);
    imageBack = root.findViewById(R.id.imageBack);
    textTitle = root.findViewById(R.id.textTitle);
    scrollView = root.findViewById(R.id.scrollView);
    viewScroll = root.findViewById(R.id.scrollView);
    textTitleQuestion = root.findViewById(R.id.textTitleQuestion);
    recyclerContacts = root.findViewById(R.id.recyclerContacts);
    textRadioTitleQuestion = root.findViewById(R.id.textRadioTitleQuestion);
    radioGroup = root.findViewById(R.id.radioGroup);
    radioEmail = root.findViewById(R.id.radioEmail);
    radioPhone = root.findViewById(R.id.radioPhone);
    tilEmail = root.findViewById(R.id.tilEmail);
    editEmail = root.findViewById(R.id.editEmail);
    tilComment = root.findViewById(R.id.tilComment);
    editComment = root.findViewById(R.id.editComment);
    buttonQuestionSend = root.findViewById(R.id.buttonQuestionSend);
    // Null if the layout has no viewProgress id; nothing here checks for that.
    viewProgress = root.findViewById(R.id.viewProgress);
  }

  public static FragmentQuestionBinding bind(View root) {
    return new FragmentQuestionBinding(root);
  }
}
