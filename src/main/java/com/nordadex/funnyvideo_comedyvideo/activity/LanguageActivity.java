/*
 * Fetches the category list from the API when the screen is created and, if the reply reports
 * success, shows it in a vertical list with one extra leading row. A tap on any row writes the
 * chosen id into the static constant.selctedCategory, then starts MainActivity and closes this
 * screen. The choice therefore reaches MainActivity only through that shared static field. A
 * failed call or an unsuccessful reply leaves the list without an adapter.
 */
package com.nordadex.funnyvideo_comedyvideo.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordadex.funnyvideo_comedyvideo.R;
import com.nordadex.funnyvideo_comedyvideo.adapter.LanguageAdapter;
import com.nordadex.funnyvideo_comedyvideo.apiclient.ApiClient;
import com.nordadex.funnyvideo_comedyvideo.apiclient.ApiInterface;
import com.nordadex.funnyvideo_comedyvideo.model.CatResponse;
import com.nordadex.funnyvideo_comedyvideo.utils.constant;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists "All" and the server's categories. A tap sets constant.selctedCategory ("" for "All", else
 * the category's id) and returns to MainActivity, whose home list then shows that category.
 */
public class LanguageActivity extends AppCompatActivity {

    private RecyclerView recyclerview_language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);

        recyclerview_language = findViewById(R.id.recyclerview_language);
        recyclerview_language.setLayoutManager(new LinearLayoutManager(this));

        // The token comes from a string resource and is sent with the request. ApiClient posts the
        // callbacks to the main thread, so the views can be touched inside them.
        Call<CatResponse> call = ApiClient.getClient().create(ApiInterface.class).CatResponse(getString(R.string.token));
        call.enqueue(new Callback<CatResponse>() {
            @Override
            public void onResponse(Call<CatResponse> call, Response<CatResponse> response) {
                // A missing body and a success flag other than 1 are handled alike: the screen
                // stays empty and no message is shown.
                if (response.body() != null && response.body().getSuccess() == 1) {
                    List<CatResponse.CategoryData> categoryData = response.body().getCategoryData();
                    // LanguageAdapter reads entry 4 for "All" and entry n for row n.
                    ArrayList<Drawable> drawables = new ArrayList<>();
                    Drawable icon = getResources().getDrawable(R.drawable.ic_icon_language_white);
                    // Pads the list with one shared icon to at least five entries, or to the
                    // category count plus one when that is larger. For example, 3 categories give
                    // 5 entries and 7 categories give 8, so index 4 and every row index exist.
                    while (drawables.size() < Math.max(5, categoryData.size() + 1)) {
                        drawables.add(icon);
                    }
                    recyclerview_language.setAdapter(new LanguageAdapter(LanguageActivity.this, categoryData, drawables, position -> {
                        // Row 0 is the leading row, so row n maps to category n - 1. With
                        // categories of ids 7 and 9, a tap on row 2 stores "9".
                        constant.selctedCategory = position == 0 ? "" : String.valueOf(categoryData.get(position - 1).getCategoryID());
                        startActivity(new Intent(LanguageActivity.this, MainActivity.class));
                        // Finishing keeps this screen off the back stack once MainActivity has
                        // been started again.
                        finish();
                    }));
                }
            }

            @Override
            public void onFailure(Call<CatResponse> call, Throwable t) {
            }
        });
    }
}
