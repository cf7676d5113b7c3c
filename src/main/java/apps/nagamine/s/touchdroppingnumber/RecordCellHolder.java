package apps.nagamine.s.touchdroppingnumber;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

/**RecordCellHolderクラス
 * 各レコードセルの情報を保持する
 */
class RecordCellHolder {

    /**
     * The views are looked up once per inflated cell, so rebinding a reused row skips
     * findViewById.
     */
    private TextView recordNumberTextView; // 順位
    private TextView recordValueTextView;  // 記録

    /** getListCellHolderメソッド
     * 各TextViewをfindViewByIdで取得して保持する
     * @param v:セルのView
     */
    void getListCellHolder(View v) {

        // 各TextViewを保持する
        recordNumberTextView = v.findViewById(R.id.recordNumberTextViewID);
        // This must run before setListText or setRecordTextColor, since both dereference these
        // fields.
        recordValueTextView  = v.findViewById(R.id.recordValueTextViewID);
    }// getListCellHolderメソッド_End

    /** setListText メソッド
     * 各TextViewに設定する値をセットする
     * @param item:表示するRecordCellData型のデータ
     */
    void setListText(RecordCellData item) {

        // 各文字列を設定する
        recordNumberTextView.setText(item.numberString);
        recordValueTextView.setText(item.valueString);
    }// setListText_End

    /** setRecordTextColor メソッド
     * 文字色を変更する
     * @param v : Contextを取得するためのView
     * @param inTextColorMode : 文字色の種類(1:黒, 2:白)
     */
    void setRecordTextColor(View v, int inTextColorMode) {

        // 引数に応じて文字色を設定する
        if (inTextColorMode == 1) {
            // Mode 1 is used for normal rows and 2 for the highlighted rank. Any other value
            // leaves the current colors, which on a reused view belong to the previous row.
            recordNumberTextView.setTextColor(ContextCompat.getColor(v.getContext(), R.color.blackColor));
            recordValueTextView.setTextColor(ContextCompat.getColor(v.getContext(), R.color.blackColor));
        }
        else if (inTextColorMode == 2) {
            recordNumberTextView.setTextColor(ContextCompat.getColor(v.getContext(), R.color.whiteColor));
            recordValueTextView.setTextColor(ContextCompat.getColor(v.getContext(), R.color.whiteColor));
        }// if-else if_End
    }// setRecordTextColor メソッド_End

}// RecordCellHolder_End
