/*
 * Shows a grid of greeting images and shares a tapped image with a messaging app the user confirms
 * each time. onCreateView installs an inner adapter over the drawable array and a click listener
 * that passes the tapped drawable id to settings. settings shows a single-choice dialog seeded
 * from the "SHARE" preferences, and its OK button stores the choice before calling sharewith.
 * sharewith saves the image as a JPEG file and sends it to the first installed activity whose
 * class name contains the stored fragment. The preference keys match Santa's, so both pages share
 * one remembered choice.
 */
package com.bravavia.christmasandnewyearstickers;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class Wish extends Fragment {

    GridView gridview;
    /**
     * Holds the dialog's current selection between the single-choice click and the OK press. It is
     * reset from preferences when settings opens the dialog.
     */
    int selectedItem;
    //Default Program Chooser
    SharedPreferences sh;
    SharedPreferences.Editor she;
    /**
     * Dialog labels. The packagenames entry at the same index holds the text that sharewith looks
     * for in activity class names, so any entry added to one array must be added to the other at
     * the same index.
     */
    final CharSequence[] appnames = {"WhatsApp", "Line", "Facebook", "ChatOn", "Viber",
            "KakaoTalk", "WeChat", "MessageMe"};
    final CharSequence[] packagenames = {"whatsapp", "line", "facebook", "chaton", "viber", "kakao.talk", "tencent", "messageme"};


    /**
     * Thirty-two drawable ids. The grid position of a cell is its index here, and a tapped
     * position is turned back into an id through this array.
     */
    Integer[] array = {R.drawable.wish1, R.drawable.wish2, R.drawable.wish3,
            R.drawable.wish4, R.drawable.wish5, R.drawable.wish6,
            R.drawable.wish7, R.drawable.wish8, R.drawable.wish9,
            R.drawable.wish10, R.drawable.wish11, R.drawable.wish12,
            R.drawable.wish13, R.drawable.wish14, R.drawable.wish15,
            R.drawable.wish16, R.drawable.wish17, R.drawable.wish18,
            R.drawable.wish19, R.drawable.wish20, R.drawable.wish21,
            R.drawable.wish22, R.drawable.wish23, R.drawable.wish24,
            R.drawable.wish25, R.drawable.wish26, R.drawable.wish27,
            R.drawable.wish28, R.drawable.wish29, R.drawable.wish30,
            R.drawable.wish31, R.drawable.wish32};
//end images


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View myFragmentView = inflater.inflate(R.layout.grid, container, false);
        gridview = myFragmentView.findViewById(R.id.gridview);
        //Selection of Default program
        sh = getActivity().getSharedPreferences("SHARE", Context.MODE_PRIVATE);
        // The editor is created once per view and used by the OK handler each time a choice is
        // saved.
        she = sh.edit();


        ImageAdapter adp = new ImageAdapter();

        // notify gridadapter
        adp.notifyDataSetChanged();
        gridview.setAdapter(adp);
        adp.notifyDataSetChanged();
        // padding between gridviews
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        // The 16 density-independent pixels above become device pixels, for example 48 px on a
        // density-3.0 screen, and are applied on all four sides.
        gridview.setPadding(padding, padding, padding, padding);

//ALIGN THE PADDING AT CENTER OF THE GRIDVIEW
        gridview.setGravity(Gravity.CENTER);

        // register onClickListener on gridview
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int pos,
                                    long id) {

                // The tapped cell's drawable id is captured here and passed through the dialog to
                // sharewith.
                settings(array[pos]);
            }
        });

        // view the gridview
        return myFragmentView;
    }

    // Gridadapter class
    public class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return array.length;
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new view instead of reusing convertView. The layout's root view
            // must be an ImageView, because it is cast and filled with array[position].
            View vi = getActivity().getLayoutInflater().inflate(R.layout.imageview, null);
            ImageView imageView;
            if (vi == null) {

                // get item view
                imageView = vi.findViewById(R.id.imgh);
            } else {

                // initialize item view
                imageView = (ImageView) vi;
            }

            // set image from array to imageview
            imageView.setImageResource(array[position]);
            return vi;
        }

    }

    public void settings(final int drawableId) {

        AlertDialog.Builder alt_bld = new AlertDialog.Builder(getActivity());
        alt_bld.setIcon(R.drawable.ic_launcher);
        alt_bld.setTitle("Select your Default program to Share");
        // start from the item shown as checked, so OK without a new choice keeps it
        selectedItem = sh.getInt("position", 1);
        // The saved index, or 1 when nothing has been saved, decides which label starts checked,
        // so pressing OK at once keeps that choice.
        alt_bld.setSingleChoiceItems(appnames, sh.getInt("position", 1), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                selectedItem = item;
            }
        });

        alt_bld.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // The index and its name fragment are saved together so the next dialog and
                // sharewith agree. The commit completes before sharewith reads "value" back.
                she.putInt("position", selectedItem);
                she.putString("value", packagenames[selectedItem] + "");
                she.commit();

                sharewith(drawableId);


            }
        });
        AlertDialog alert = alt_bld.create();

        alert.show();


    }


    /**
     * drawableId names the image. It is written as a full-quality JPEG to a single fixed file on
     * external storage, replacing any earlier one, then the first matching app is started.
     */
    public void sharewith(int drawableId) {
        final String chooser = sh.getString("value", "");
        // The bitmap is built from the resource and then encoded in memory at quality 100, so
        // large images use memory for both the bitmap and the encoded bytes.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), drawableId);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        File f = new File(Environment.getExternalStorageDirectory()
                + File.separator + "temporary_file.jpg");
        try {
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
            fo.close();

        } catch (IOException e) {
            // On IOException the error is logged and nothing is shared.
            e.printStackTrace();
            return;
        }

        // The attachment is a file URI for the written image. The intent, already typed as
        // image/jpeg, is reused for the package query so that only image-send targets are listed.
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
        List<ResolveInfo> activityList = getActivity().getPackageManager().queryIntentActivities(shareIntent, 0);
        // The loop stops at the first activity whose class name contains the saved fragment. When
        // nothing matches, no activity is started and no error is shown.
        for (ResolveInfo app : activityList) {

            //" com.whatsapp .android.ContactPicker"
            if ((app.activityInfo.name).contains(chooser)) {
                ActivityInfo activity = app.activityInfo;
                ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                // The launcher category and task flags are added only after a match, just before
                // the intent is tied to that one component and started.
                shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                shareIntent.setComponent(name);
                startActivity(shareIntent);
                break;
            }
        }

    }
}
