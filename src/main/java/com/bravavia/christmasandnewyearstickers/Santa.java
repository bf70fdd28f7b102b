/*
 * Shows a grid of Santa sticker images and, when one is tapped, asks which messaging app should
 * receive it before sending it there. onCreateView connects the grid to an inner adapter over the
 * drawable array, and a tap passes that drawable's id to settings, which opens a single-choice
 * dialog. Pressing OK saves the chosen index and its name fragment to the "SHARE" preferences,
 * then calls sharewith, which writes the image as a JPEG to external storage and starts the first
 * matching send target. Wish uses the same preferences file and keys, so a choice made on one page
 * is preselected on the other.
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

public class Santa extends Fragment {
    GridView gridview;
    /**
     * Index of the app currently checked in the dialog; settings reloads it from preferences each
     * time the dialog opens.
     */
    int selectedItem;
    //Default Program Chooser
    SharedPreferences sh;
    SharedPreferences.Editor she;
    /**
     * Labels shown in the dialog; packagenames is parallel to it, so index i in both arrays must
     * describe the same app.
     */
    final CharSequence[] appnames = {"WhatsApp", "Line", "Facebook", "ChatOn", "Viber",
            "KakaoTalk", "WeChat", "MessageMe"};
    final CharSequence[] packagenames = {"whatsapp", "line", "facebook", "chaton", "viber", "kakao.talk", "tencent", "messageme"};

    /**
     * Drawable ids in display order. Grid position pos shows and shares array[pos], so the adapter
     * count and the click handler both follow this array's 25 entries.
     */
    Integer[] array = {R.drawable.santa1, R.drawable.santa2, R.drawable.santa3,
            R.drawable.santa4, R.drawable.santa5, R.drawable.santa6,
            R.drawable.santa7, R.drawable.santa8, R.drawable.santa9,
            R.drawable.santa10, R.drawable.santa11, R.drawable.santa12,
            R.drawable.santa13, R.drawable.santa14, R.drawable.santa15,
            R.drawable.santa16, R.drawable.santa17, R.drawable.santa18,
            R.drawable.santa19, R.drawable.santa20, R.drawable.santa21,
            R.drawable.santa22, R.drawable.santa23, R.drawable.santa24,
            R.drawable.santa25,

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View myFragmentView = inflater.inflate(R.layout.grid, container, false);
        gridview = myFragmentView.findViewById(R.id.gridview);
        //Selection of Default program
        sh = getActivity().getSharedPreferences("SHARE", Context.MODE_PRIVATE);
        // One editor is kept for the fragment's lifetime and reused by every OK press in settings.
        she = sh.edit();

        ImageAdapter adp = new ImageAdapter();

        // notify gridadapter
        adp.notifyDataSetChanged();
        gridview.setAdapter(adp);
        adp.notifyDataSetChanged();

        // padding between gridviews
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        // The 16 dp above is scaled by screen density, so a density-2.0 screen gets 32 px on each
        // side.
        gridview.setPadding(padding, padding, padding, padding);

        //align the padding at center of the gridview
        gridview.setGravity(Gravity.CENTER);

        // register onClickListener on gridview
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int pos,
                                    long id) {

                // The dialog opens on every tap, so the user confirms or changes the target app
                // for each share.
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
            // A new item view is inflated for every position, and the root of R.layout.imageview
            // is used directly as the ImageView.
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

    //Change Default Program methods
    public void settings(final int drawableId) {

        AlertDialog.Builder alt_bld = new AlertDialog.Builder(getActivity());
        alt_bld.setIcon(R.drawable.ic_launcher);
        alt_bld.setTitle("Select your Default program to Share");
        // start from the item shown as checked, so OK without a new choice keeps it
        selectedItem = sh.getInt("position", 1);
        // With nothing saved yet, index 1, the second label, is checked.
        alt_bld.setSingleChoiceItems(appnames, sh.getInt("position", 1), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                selectedItem = item;
            }
        });

        alt_bld.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // Both values are committed before sharewith runs, because sharewith reads the
                // name fragment back from preferences instead of taking it as an argument.
                she.putInt("position", selectedItem);
                she.putString("value", packagenames[selectedItem] + "");
                she.commit();
                sharewith(drawableId);

            }
        });
        AlertDialog alert = alt_bld.create();

        alert.show();


    }


    public void sharewith(int drawableId) {
        final String chooser = sh.getString("value", "");
        // The whole resource is decoded and recompressed at quality 100 in memory before any bytes
        // reach the file.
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
            // A write failure is logged and nothing is shared.
            e.printStackTrace();
            return;
        }

        // The saved file is attached as the send stream. The same intent is then used to ask the
        // package manager which activities accept image/jpeg sends.
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
        List<ResolveInfo> activityList = getActivity().getPackageManager().queryIntentActivities(shareIntent, 0);
        // Only the first activity, in query order, whose class name contains the saved fragment is
        // launched. If none matches, the loop ends without starting anything or telling the user.
        // The test is a plain substring check, so "line" matches any activity name that contains
        // those four letters.
        for (ResolveInfo app : activityList) {
			// name of application to open eg watsapp
            //" com.whatsapp .android.ContactPicker" -->"contains"
            if ((app.activityInfo.name).contains(chooser)) {
                ActivityInfo activity = app.activityInfo;
                ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                // Pointing the intent at one component makes it start that activity directly,
                // without showing the system chooser.
                shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                shareIntent.setComponent(name);
                startActivity(shareIntent);
                break;
            }
        }

    }
}
