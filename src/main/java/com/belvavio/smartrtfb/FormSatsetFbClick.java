/*
 * Click listener for the Satset form: it keeps four input widgets and three arrays supplied by its
 * creator and, on each click, passes all seven in constructor order plus the clicked view to the
 * activity's showFormSatsetFb. It holds no state of its own and adds no logic.
 */
package com.belvavio.smartrtfb;

import android.view.View;
import android.widget.EditText;

public final class FormSatsetFbClick implements View.OnClickListener {
    public final MainActivity activity;
    public final EditText judul;
    public final EditText isi;
    public final EditText tempat;
    public final String[] kategori;
    /**
     * waktu sits between the two String arrays, so the target's parameter order must be matched
     * exactly here.
     */
    public final EditText waktu;
    public final String[] sasaran;
    public final int[] penting;

    /**
     * The three arrays are held by reference, so element changes made after construction are
     * visible to the handler.
     */
    public FormSatsetFbClick(MainActivity activity, EditText judul, EditText isi, EditText tempat, String[] kategori, EditText waktu, String[] sasaran, int[] penting) {
        this.activity = activity;
        this.judul = judul;
        this.isi = isi;
        this.tempat = tempat;
        this.kategori = kategori;
        this.waktu = waktu;
        this.sasaran = sasaran;
        this.penting = penting;
    }

    @Override
    public final void onClick(View view) {
        // Passes the EditText objects, not their text, so the handler sees field contents as of
        // the click.
        this.activity.showFormSatsetFb(this.judul, this.isi, this.tempat, this.kategori, this.waktu, this.sasaran, this.penting, view);
    }
}
