package apps.nagamine.s.touchdroppingnumber;

/**RecordCellDataクラス
 * レコードセルに表示するデータを管理する
 * データホルダーとして利用
 */
class RecordCellData {
    /**
     * Both fields are set only through setRecord, and RecordCellHolder.setListText reads them
     * directly.
     */
    String numberString; // 番号 "1-100"で、それぞれセルに割り当てる
    String valueString;  // 値 記録の表示文字列

    /** setRecordメソッド
     * 値と番号を設定する
     * @param inNumber : 表示する番号
     * @param inString : 表示する値
     */
    void setRecord(String inNumber, String inString) {
        numberString = inNumber;
        valueString  = inString;
    }// setRecord_End
}// RecordCellData_End
