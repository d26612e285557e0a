/*
 * Lists saved creation files by name in a RecyclerView and opens the tapped one as a PDF in
 * another app. Binding reads each model's path and name. Tapping the row's background image hands
 * the path to openFileInternal. That method wraps the path in a FileProvider content URI with read
 * permission and sends a chooser through openIntent. Each failure step ends in a short Toast
 * instead of an exception.
 */
package saket.bkm.businesscardmaker.Adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import saket.bkm.businesscardmaker.R;
import saket.bkm.businesscardmaker.Utils.SAKET_Creation_Model;

public class SAKET_PDFAdapter extends RecyclerView.Adapter<SAKET_PDFAdapter.Holder> {
    ArrayList<SAKET_Creation_Model> pdf_models;
    Context mContext;

    public SAKET_PDFAdapter(Context mContext, ArrayList<SAKET_Creation_Model> pdf_models) {
        this.mContext = mContext;
        this.pdf_models = pdf_models;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.saket_pdf_items, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SAKET_Creation_Model model = pdf_models.get(position);
        String file_path = model.getFile_path();
        String file_name = model.getFile_name();


        holder.title.setText(file_name);

        // The path is captured at bind time, so a recycled holder gets a fresh listener for its
        // current row.
        holder.frame.setOnClickListener(view -> openFileInternal(file_path));
    }

    @Override
    public int getItemCount() {
        return pdf_models.size();
    }

    /**
     * A null path stops here with a Toast before any File or Intent is built.
     */
    private void openFileInternal(String filePath) {
        Intent intent;
        if (filePath == null) {
            Toast.makeText(mContext, "Sorry, we are unable to access the file at this location", Toast.LENGTH_SHORT).show();
            return;
        }
        File file = new File(filePath);
        intent = new Intent(Intent.ACTION_VIEW);
        // NO_HISTORY keeps the launched viewer out of the activity stack once the user leaves it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        try {
            // getUriForFile throws IllegalArgumentException when the file lies outside the paths
            // configured for this authority. The catch below turns that, and any other failure,
            // into a Toast.
            intent.setDataAndType(FileProvider.getUriForFile(mContext, "com.file.provider", file), "application/pdf");
            // Without this grant the receiving app could not read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            openIntent(Intent.createChooser(intent, "Open File"));
        } catch (Exception e) {
            Toast.makeText(mContext, "An error occurred while opening the file. Please try reopening", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * ActivityNotFoundException, raised when nothing can handle the intent, becomes a Toast
     * instead of a crash.
     */
    private void openIntent(Intent intent) {
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(mContext, "No app to read PDF File", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * The holder is a non-static inner class, so its constructor can read the adapter's mContext
     * for screen metrics.
     */
    public class Holder extends RecyclerView.ViewHolder {
        ImageView imageView, frame;
        TextView title;

        public Holder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.ivIcon);
            frame = itemView.findViewById(R.id.ivBg);
            title = itemView.findViewById(R.id.tvTitle);

            // Scales the 1080-wide design. At 720 px the frame is 646 x 136 and the icon 64 x 82,
            // since 124*720/1080 = 82.67 truncates to 82.
            int widthPixels = mContext.getResources().getDisplayMetrics().widthPixels;
            frame.getLayoutParams().width = 969 * widthPixels / 1080;
            frame.getLayoutParams().height = 204 * widthPixels / 1080;
            frame.requestLayout();

            imageView.getLayoutParams().width = 96 * widthPixels / 1080;
            imageView.getLayoutParams().height = 124 * widthPixels / 1080;
            imageView.requestLayout();
        }
    }
}
