package saket.bkm.businesscardmaker.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import saket.bkm.businesscardmaker.databinding.ActivityExitBinding;

/**
 * Exit screen shown from the home screen's back: the exit icon leaves the app, back returns home.
 */
public class ExitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityExitBinding binding = ActivityExitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.icExit.setOnClickListener(v -> finishAffinity());
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
