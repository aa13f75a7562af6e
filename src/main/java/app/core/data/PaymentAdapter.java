/*
 * RecyclerView adapter that shows a list of PaymentItem records, one payment_item row each.
 * onCreateViewHolder inflates a row, and its ViewHolder finds the four TextViews once;
 * onBindViewHolder then copies the item at the given position into them. The list is kept by
 * reference, so getItemCount follows its current size.
 */
package app.core.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melderia.melderia.R;

import java.util.List;

/**
 * Binds the payment history into payment_item rows.
 */
public class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.ViewHolder> {
    private final List<PaymentItem> items;
    private final Context context;

    public PaymentAdapter(List<PaymentItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the row takes its layout params from parent, while the
        // RecyclerView itself attaches the row.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.payment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PaymentItem item = items.get(position);
        holder.amount.setText(item.amount);
        holder.method.setText(item.method);
        holder.status.setText(item.status);
        holder.date.setText(item.date);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per inflated row, so rebinding a recycled row doesn't repeat
         * findViewById.
         */
        final TextView amount, method, status, date;

        ViewHolder(View view) {
            super(view);
            amount = view.findViewById(R.id.amountid);
            method = view.findViewById(R.id.methodid);
            status = view.findViewById(R.id.statusid);
            date = view.findViewById(R.id.dateid);
        }
    }
}
