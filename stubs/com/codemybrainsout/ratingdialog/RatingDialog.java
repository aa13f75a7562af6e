// Stand-in for the rating dialog library, whose served versions don't fit here: a small working
// dialog, its views built in code. A rating at or above the threshold opens
// the store URL; a lower one shows the feedback form, whose text goes to the builder's listener.
package com.codemybrainsout.ratingdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

public class RatingDialog extends Dialog {
    public final RatingBar ratingBar;
    public final LinearLayout form;
    public final EditText feedback;

    public RatingDialog(Context context, Builder builder) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView icon = new ImageView(context);
        icon.setImageDrawable(builder.drawable);
        layout.addView(icon);
        TextView title = new TextView(context);
        title.setText(builder.title);
        title.setTextColor(context.getColor(builder.titleTextColor));
        layout.addView(title);
        ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        layout.addView(ratingBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(button(context, builder.positiveText, builder.positiveTextColor));
        layout.addView(button(context, builder.negativeText, builder.negativeTextColor));
        form = new LinearLayout(context);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setVisibility(View.GONE);
        TextView formTitle = new TextView(context);
        formTitle.setText(builder.formTitle);
        form.addView(formTitle);
        feedback = new EditText(context);
        feedback.setHint(builder.feedbackFormHint);
        form.addView(feedback);
        Button submit = button(context, builder.submitText, builder.positiveTextColor);
        // Any text, even an empty one, goes to the form listener here, whereas the library's
        // dialog shakes an empty feedback field and keeps the form open.
        submit.setOnClickListener(view -> {
            builder.ratingDialogFormListener.onFormSubmitted(feedback.getText().toString());
            dismiss();
        });
        form.addView(submit);
        form.addView(button(context, builder.cancelText, builder.negativeTextColor));
        layout.addView(form);
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            if (rating >= builder.threshold) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(builder.playstoreUrl)));
                dismiss();
            } else {
                form.setVisibility(View.VISIBLE);
            }
        });
        setContentView(layout);
    }

    private Button button(Context context, String text, int color) {
        Button button = new Button(context);
        button.setText(text);
        button.setTextColor(context.getColor(color));
        button.setOnClickListener(view -> dismiss());
        return button;
    }

    /**
     * Unlike the library's builder, which is set up through chained setter methods and a build()
     * call, this one has plain public fields, and the dialog is made with its constructor.
     */
    public static class Builder {
        public final Context context;
        public Drawable drawable;
        public float threshold;
        public String title, positiveText, negativeText, playstoreUrl, formTitle, submitText, cancelText, feedbackFormHint;
        public int titleTextColor, positiveTextColor, negativeTextColor;
        public RatingDialogFormListener ratingDialogFormListener;

        public Builder(Context context) {
            this.context = context;
        }

        public interface RatingDialogFormListener {
            void onFormSubmitted(String feedback);
        }
    }
}
