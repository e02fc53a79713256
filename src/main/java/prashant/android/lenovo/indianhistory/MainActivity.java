package prashant.android.lenovo.indianhistory;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // Hiding the actionbar
        getSupportActionBar().hide();

        // Setting The Fragment blankFragment
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // add is used rather than replace, so fram1 starts with BlankFragment. showHistoryNames
        // later swaps it out. A recreated activity gets its fragments back from
        // savedInstanceState, so it adds none.
        if (savedInstanceState == null) {
            ft.add(R.id.fram1, new BlankFragment());
        }
        ft.commit();
    }

    // Replaces the current fragment with the HistoryNames list
    public void showHistoryNames()
    {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft=fm.beginTransaction();
        ft.replace(R.id.fram1, new HistoryNames());
        // showHistoryNames is called from the ad-close callback, which can arrive after the
        // activity has saved its state. A plain commit() would throw IllegalStateException there.
        ft.commitAllowingStateLoss();
    }
}
