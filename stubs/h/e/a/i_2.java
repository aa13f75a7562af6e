// Stand-in for the rating dialog library (under its shrunk name), whose served versions don't fit
// here: a small working dialog, its views built in code. A rating at or above the threshold opens
// the store URL; a lower one shows the feedback form, whose text goes to the builder's listener.
package h.e.a;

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

public class i_2 extends Dialog {
    public final RatingBar ratingBar;
    public final LinearLayout form;
    public final EditText feedback;

    public i_2(Context context, a builder) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView icon = new ImageView(context);
        icon.setImageDrawable(builder.v);
        layout.addView(icon);
        TextView title = new TextView(context);
        title.setText(builder.b);
        title.setTextColor(context.getColor(builder.l));
        layout.addView(title);
        ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        layout.addView(ratingBar, new LinearLayout.LayoutParams(-2, -2));
        layout.addView(button(context, builder.c, builder.j));
        layout.addView(button(context, builder.d, builder.k));
        form = new LinearLayout(context);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setVisibility(View.GONE);
        TextView formTitle = new TextView(context);
        formTitle.setText(builder.f);
        form.addView(formTitle);
        feedback = new EditText(context);
        feedback.setHint(builder.i);
        form.addView(feedback);
        Button submit = button(context, builder.g, builder.j);
        submit.setOnClickListener(view -> {
            builder.t.a(feedback.getText().toString());
            dismiss();
        });
        form.addView(submit);
        form.addView(button(context, builder.h_3, builder.k));
        layout.addView(form);
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            if (rating >= builder.x) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(builder.e)));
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

    public static class a {
        public final Context a_4;
        public Drawable v;
        public float x;
        public String b, c, d, e, f, g, h_3, i;
        public int l, j, k;
        public a_2 t;

        public a(Context context) {
            a_4 = context;
        }

        public interface a_2 {
            void a(String text);
        }
    }
}
