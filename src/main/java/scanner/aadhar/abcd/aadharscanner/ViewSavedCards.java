/*
 * Reads every card through DatabaseHandler.getAllContacts and turns each one into a single
 * multi-line string. It then shows those strings with the platform's one-line list row layout,
 * keeping the order that getAllContacts returns.
 */
package scanner.aadhar.abcd.aadharscanner;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists every saved card, one row a card with all its fields.
 */
public class ViewSavedCards extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_saved_cards);
        List<String> rows = new ArrayList<String>();
        for (Aadhar aadhar : new DatabaseHandler(this).getAllContacts()) {
            // For example: "Ravi Kumar\nUID: 111122223333\n...\nAddress: 4, Park Street, ..., West
            // Bengal - 700016". An empty field still leaves its ", " separator in place.
            rows.add(aadhar.getName() + "\nUID: " + aadhar.getUID()
                    + "\nGender: " + aadhar.getGender() + "\nYear of birth: " + aadhar.getYOB()
                    + "\nAddress: " + aadhar.getHouse() + ", " + aadhar.getStreet() + ", "
                    + aadhar.getLoc() + ", " + aadhar.getVtc() + ", " + aadhar.getDist() + ", "
                    + aadhar.getState() + " - " + aadhar.getPc());
        }
        ListView listView = (ListView) findViewById(R.id.list_cards);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
    }
}
