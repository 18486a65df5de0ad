/*
 * Shows a menu of five buttons, each of which starts one of the exam screens ExamActivity1 to
 * ExamActivity5. The activity is its own click listener: onCreate registers it on every button
 * found in the layout, and onClick picks the target by the tapped view's id. A failed launch shows
 * a toast instead of ending the app.
 */
package com.aldevan.verbal;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class ExamFolderActivity extends AppCompatActivity implements
        View.OnClickListener
{
    /**
     * Used as the source of each intent; it is this activity itself.
     */
    final Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.examfolder);

        // A button missing from the layout is left without a listener, and its exam cannot be
        // reached from here.
        Button button1 = (Button) findViewById(R.id.button1);
        if (button1 != null) {
            button1.setOnClickListener(this);
        }
        Button button2 = (Button) findViewById(R.id.button2);
        if (button2 != null) {
            button2.setOnClickListener(this);
        }
        Button button3 = (Button) findViewById(R.id.button3);
        if (button3 != null) {
            button3.setOnClickListener(this);
        }
        Button button4 = (Button) findViewById(R.id.button4);
        if (button4 != null) {
            button4.setOnClickListener(this);
        }
        Button button5 = (Button) findViewById(R.id.button5);
        if (button5 != null) {
            button5.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {

        // The id chooses which exam to start; views with any other id fall through and do nothing.
        switch(view.getId()){
            case R.id.button1:{
                Intent myIntent = new Intent(context, ExamActivity1.class);
                // ActivityNotFoundException is caught, so a screen absent from the manifest
                // produces a long toast rather than ending the app.
                try{
                    startActivity(myIntent);
                }catch(ActivityNotFoundException e){
                    Toast.makeText(this, "Error Opening page", Toast.LENGTH_LONG).show();
                }
                break;
            }
            case R.id.button2:{
                Intent myIntent = new Intent(context, ExamActivity2.class);
                try{
                    startActivity(myIntent);
                }catch(ActivityNotFoundException e){
                    Toast.makeText(this, "Error Opening page", Toast.LENGTH_LONG).show();
                }
                break;
            }
            case R.id.button3:{
                Intent myIntent = new Intent(context, ExamActivity3.class);
                try{
                    startActivity(myIntent);
                }catch(ActivityNotFoundException e){
                    Toast.makeText(this, "Error Opening page", Toast.LENGTH_LONG).show();
                }
                break;
            }
            case R.id.button4:{
                Intent myIntent = new Intent(context, ExamActivity4.class);
                try{
                    startActivity(myIntent);
                }catch(ActivityNotFoundException e){
                    Toast.makeText(this, "Error Opening page", Toast.LENGTH_LONG).show();
                }
                break;
            }
            case R.id.button5:{
                // The fifth button leads to ExamActivity5, which covers question indices 1525 to
                // 1549.
                Intent myIntent = new Intent(context, ExamActivity5.class);
                try{
                    startActivity(myIntent);
                }catch(ActivityNotFoundException e){
                    Toast.makeText(this, "Error Opening page", Toast.LENGTH_LONG).show();
                }
                break;
            }
        }
    }
}
