package tools.soft.hdvideoprojector.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import tools.soft.hdvideoprojector.R;
import tools.soft.hdvideoprojector.adapter.ImageListAdapter;

/**
 * The screens a video can be projected on; a chosen one opens the player. Once a screen is
 * chosen the result is RESULT_OK, so the older splash closes when this list does.
 */
public class ScreenListActivity extends AppCompatActivity implements ImageListAdapter.OnImageItemClickListner {
    private final ArrayList<Integer> screens = new ArrayList<>(Arrays.asList(
            R.drawable.screen1, R.drawable.screen2, R.drawable.screen3, R.drawable.screen4));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_list);
        RecyclerView rvScreenList = findViewById(R.id.rvScreenList);
        rvScreenList.setLayoutManager(new GridLayoutManager(this, 2));
        rvScreenList.setAdapter(new ImageListAdapter(this, this, screens));
    }

    @Override
    public void OnImageItemClick(int position) {
        setResult(RESULT_OK);
        startActivity(new Intent(this, MainActivity.class).putExtra("screen", screens.get(position)));
    }
}
