/*
 * Shows one capsule image, loaded by Picasso from the capsules uploads folder using the
 * "file_name" extra, with screenshots blocked.
 */
package com.alsavia.rankplus;

import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class Myinsti_Capsule_4 extends BaseActivity {
    public ImageView imageView;
    public String fileName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinsti__capsule_4);
        imageView=findViewById(R.id.image);
        fileName = getIntent().getStringExtra("file_name");
        Log.e("TAG", "onClick: file_name of capsule: "+fileName);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        // A null file name is concatenated as the text "null", and no callback is given for load
        // failure.
        Picasso.get().load("https://files.example/my/uploads/institutes/capsules/" +fileName).into(imageView,null);
    }


}
