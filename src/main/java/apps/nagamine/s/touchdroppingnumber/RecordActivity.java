/*
 * Shows two ranked lists of 100 records, one for the time mode and one for the set mode, each
 * filled from a text file in app storage with one numeric record per line. onCreate reads the play
 * mode and the rank just reached from the Intent, builds RecordCellData rows and gives each list
 * its own RecordCellAdapter. Only the list of the mode just played gets the rank highlighted and
 * is scrolled so that row sits near the middle. onWindowFocusChanged saves how many rows of the
 * time list fit on screen to ListVisibleCell.txt, and the next onCreate reads that count back to
 * centre the rank, so the first visit uses a default. The close button plays a sound through
 * Sounds and finishes the activity.
 */
package apps.nagamine.s.touchdroppingnumber;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**RecordActivityクラス
 * 記録を表示する画面を管理する
 */
public class RecordActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);

        // Intentの取得
        Intent i = getIntent();
        // プレイモードの取得(1:タイムモード, 2:セットモード)
        int playMode = i.getIntExtra("PlayMode", 1);
        // 直前のプレイでの順位データの取得
        final int ranking = i.getIntExtra("Ranking", 0);

        // ListViewに表示可能なセル数の半分を取得
        int limitCellNum = 1;
        // Half the saved visible row count, rounded up: 9 visible rows give (9+1)/2 = 5, so with
        // ranking 12 the list is scrolled to position 7 and rank 12 (position 11) lands near the
        // middle. Only an IOException, such as the file not being written yet, keeps the default
        // of 1.
        try {
            FileInputStream inputStream = getApplicationContext().openFileInput("ListVisibleCell.txt");
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String inputCellNumString = bufferedReader.readLine();
            bufferedReader.close();
            inputStreamReader.close();
            limitCellNum = (Integer.valueOf(inputCellNumString) + 1) / 2;
        } catch (IOException catchException) {
            // ファイルがまだない場合は、初期値を使う
        }// try-catch(IOException)_End

        // 順位のセルがリストの中央付近に表示されるように、先頭に表示する位置を求める
        final int rankingPosition = ranking - limitCellNum;

        // TimeRecordListViewのためのタイム記録を取得していく
        ArrayList<String> timeRecordStringList = new ArrayList<>();
        // 記録値
        int timeRecordValue;

        // -1 は記録なしを表すので「時間記録なし」に置き換える
        try {
            // Each line holds one time-mode record. Any value other than -1 is kept as read and
            // right-aligned to width 3 by %3s, so "7" becomes "  7".
            FileInputStream inputStream = getApplicationContext().openFileInput("TimeRecord.txt");
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");

            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            // 1行ずつ読み込み、リストアイテムに追加
            String inputString;
            while ((inputString = bufferedReader.readLine()) != null) {
                timeRecordValue = Integer.valueOf(inputString);

                if (timeRecordValue == -1) {
                    timeRecordStringList.add(String.format(Locale.US, "%3s", getString(R.string.noRecordTimeString)));
                }
                else {
                    // リストアイテムとして追加
                    timeRecordStringList.add(String.format(Locale.US, "%3s", inputString));
                }
            }

            bufferedReader.close();
            inputStreamReader.close();
        }
        // TimeRecordがあるか確認
        catch (IOException e) {
            // TimeRecordファイルが読めないときは「時間記録なし」を入れる
            // 場所取り
            for (int i_number = 0; i_number < 100; i_number++) {
                // The fallback fills exactly the 100 slots that the row loop below reads.
                timeRecordStringList.add(String.format(Locale.US, "%3s", getString(R.string.noRecordTimeString)));
            }// for_End
        }// try-catch End

        // TimeRecordListView用リストアイテムを作成していく
        List<RecordCellData> timeRecordCellDataList = new ArrayList<>();
        // Exactly 100 rows are built, so the list must hold at least 100 entries, because get()
        // past its size throws IndexOutOfBoundsException. Row numbers shown are 1-based, while
        // list positions start at 0.
        for (int i_number = 0; i_number < 100; i_number++) {
            RecordCellData item = new RecordCellData();
            item.setRecord(String.valueOf(i_number + 1), timeRecordStringList.get(i_number));
            timeRecordCellDataList.add(item);
        }// for_End

        // TimeRecordListViewにリストアイテムを表示させる
        final RecordCellAdapter timeRecordCellAdapter = new RecordCellAdapter(this, timeRecordCellDataList);
        // カラーモード設定
        timeRecordCellAdapter.mode_ = 1;

        // タイムモードのプレイ後なら、その順位のセルを強調表示する
        if (playMode == 1) {
            // 順位を知らせる
            timeRecordCellAdapter.rankingValue_ = ranking;
        }
        else {
            // それ以外は強調表示しない
            timeRecordCellAdapter.rankingValue_ = 0;
        }

        // ListViewを生成して表示
        final ListView timeRecordListView = findViewById(R.id.timeRecordListViewID);
        timeRecordListView.setScrollbarFadingEnabled(true);
        // Ranking is 1-based and the adapter highlights position ranking-1, so the Intent default
        // of 0 matches no row.
        timeRecordListView.setAdapter(timeRecordCellAdapter);

        // タイムモードのプレイ後なら、順位のセルが見えるようにスクロールさせる
        if (playMode == 1) {
            // setSelection puts rankingPosition at the top, which leaves the ranked row about half
            // a screen below it.
            timeRecordListView.setSelection(rankingPosition);
        }

        // setRecordを表示させる
        // SetRecordListViewのためのセット記録を取得していく
        ArrayList<String> setRecordStringList = new ArrayList<>();
        // 所要時間(1/100秒単位)
        int setRecordValue;
        // 分 計算用
        int setRecordMinute;
        // 秒 計算用
        int setRecordSecond;
        // 1/100秒 計算用
        int setRecordHundredth;

        try {
            FileInputStream inputStream = getApplicationContext().openFileInput("SetRecord.txt");
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");

            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            // 1行ずつ読み込み、リストアイテムに追加
            String inputString;
            // Set-mode records are durations in hundredths of a second. Values below 360000 (60
            // minutes) become mm:ss:hh. For example, 12345 gives 12345/6000 = 2 minutes and a
            // remainder of 345, and 345 splits into 345/100 = 3 seconds and 45 hundredths, shown
            // as "02:03:45". Larger values show the no-record string.
            while ((inputString = bufferedReader.readLine()) != null) {
                // 所要時間
                setRecordValue = Integer.valueOf(inputString);

                // 360000 -> 60分
                if (setRecordValue < 360000) {
                    // 入力の記録を分・秒・1/100秒に直す
                    setRecordMinute    = (   setRecordValue    ) / 6000;
                    setRecordSecond    = (   setRecordValue % 6000) / 100;
                    setRecordHundredth = ((setRecordValue % 6000) % 100);

                    // リストアイテムとして追加
                    setRecordStringList.add(String.format(Locale.US, "%02d:%02d:%02d", setRecordMinute, setRecordSecond, setRecordHundredth));
                }// if_End
                else {
                    // 記録がないときの表記
                    setRecordStringList.add(getString(R.string.noRecordSetString));
                }
            }// while(readLine)_End

            bufferedReader.close();
            inputStreamReader.close();
        }// try_End
        // setRecordがあるか確認
        catch (IOException e) {
            // setRecordファイルが読めないときは「記録なし」を入れる
            // 場所取り
            for (int i_number = 0; i_number < 100; i_number++) {
                setRecordStringList.add(getString(R.string.noRecordSetString));
            }// for_End
        }// try-catch End

        // SetRecordListView用リストアイテムを作成していく
        List<RecordCellData> setRecordCellDataList = new ArrayList<>();
        // Same 100-entry requirement as the time list. The string list must reach 100 entries here
        // too.
        for (int i_number = 0; i_number < 100; i_number++) {
            RecordCellData item = new RecordCellData();
            item.setRecord(String.valueOf(i_number + 1), setRecordStringList.get(i_number));
            setRecordCellDataList.add(item);
        }// for_End

        // SetRecordListViewにリストアイテムを表示させる
        final RecordCellAdapter setRecordCellAdapter = new RecordCellAdapter(this, setRecordCellDataList);
        // カラーモード設定
        setRecordCellAdapter.mode_ = 2;

        // セットモードのプレイ後なら、その順位のセルを強調表示する
        if (playMode == 2) {
            // 順位を知らせる
            setRecordCellAdapter.rankingValue_ = ranking;
        }
        else {
            // それ以外は強調表示しない
            setRecordCellAdapter.rankingValue_ = 0;
        }

        final ListView setRecordListView = findViewById(R.id.setRecordListViewID);
        setRecordListView.setScrollbarFadingEnabled(true);
        // This list gets the highlight and the scroll only after set-mode play, using the same
        // rankingPosition worked out from the time list's saved row count.
        setRecordListView.setAdapter(setRecordCellAdapter);

        // セットモードのプレイ後なら、順位のセルが見えるようにスクロールさせる
        if (playMode == 2) {
            setRecordListView.setSelection(rankingPosition);
        }
    }// onCreate(savedInstanceState)_End

    /** onWindowFocusChangedメソッド override
     * 表示できるセル数をファイルに保存する
     * @param hasFocus:ウィンドウがフォーカスを持っているか
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Only the time-mode list is measured, and its count is what the next onCreate uses to
        // centre the rank in both lists. This runs on both gaining and losing focus and overwrites
        // the file each time.
        final ListView listView = findViewById(R.id.timeRecordListViewID);

        // 最初と最後に見えているセルの番号
        final int FIRST_POSITION_NUMBER = listView.getFirstVisiblePosition();
        // Positions are inclusive, so first 0 and last 8 give 8 - 0 + 1 = 9 visible rows.
        final int LAST_POSITION_NUMBER  = listView.getLastVisiblePosition();

        // 実際に表示できるセル数
        final int VISIBLE_CELL_NUMBER = LAST_POSITION_NUMBER - FIRST_POSITION_NUMBER + 1;

        try {
            // 表示できるセル数を取得して、ファイルに出力する
            FileOutputStream outputStream = getApplicationContext().openFileOutput("ListVisibleCell.txt", MODE_PRIVATE);

            // Written as plain decimal text with no newline, which matches the single readLine and
            // Integer.valueOf in onCreate.
            String outputListFileString = String.valueOf(VISIBLE_CELL_NUMBER);

            outputStream.write(outputListFileString.getBytes());
            outputStream.close();
        }// try_End
        catch (IOException ca_e) {
            // A failed write only logs, so onCreate goes on using the older file or the default.
            Log.d("ListCellAdapter", "outputListFile _____ Error");
        }// try-catch(IOException)_End
    }// onWindowFocusChanged(hasFocus)_End

    /** onClickCloseButtonメソッド
     * closeButtonのクリック時に呼ばれる
     * @param v:クリックされたView
     */
    public void onClickCloseButton(View v) {

        // ボタンサウンド
        Sounds.sound(Sounds.soundEffectPush_);

        // 閉じる
        this.finish();
    }// onClickCloseButton()_End

}// RecordActivity_End
