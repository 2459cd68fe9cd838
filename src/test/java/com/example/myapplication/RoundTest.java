/*
 * The ward-round screen from the start: a site's round note, and sending it to the device.
 */
package com.example.myapplication;

import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.EspDeviceGatt;
import standin.EspScanner;

import static com.example.myapplication.AppDriver.*;
import static org.junit.Assert.*;

/**
 * Uses the device shadows so that sending a round note can be checked against the typed text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {EspDeviceGatt.class, EspScanner.class})
public class RoundTest {
    private final MainActivity activity = launch(null);

    // The second entry of the more menu opens the round screen, and idle() lets the fragment's
    // views attach.
    private void open() {
        click(activity, R$id.btn_more);
        dialog().getListView().performItemClick(null, 1, 1);
        idle();
    }

    @Test
    public void generateWritesTheSelectedSitesNote() {
        open();
        Spinner spinner = activity.findViewById(R$id.sp_stroke_site);
        // The spinner offers 12 sites. Each generate rebuilds the note from the current selection,
        // so switching from 1 to 0 changes its heading.
        assertEquals(12, spinner.getCount());
        spinner.setSelection(1);
        click(activity, R$id.btn_gen_round);
        String note = text(activity, R$id.tv_round_result);
        assertTrue(note.startsWith("【查房要点】内囊\n一、典型表现\n1. 对侧三偏"));
        assertTrue(note.contains("三、责任血管\n大脑中动脉深穿支"));
        assertTrue(note.contains("六、查房提问\n1. "));
        spinner.setSelection(0);
        click(activity, R$id.btn_gen_round);
        assertTrue(text(activity, R$id.tv_round_result).startsWith("【查房要点】基底节（壳核/尾状核）"));
    }

    @Test
    public void sendNeedsANoteAndGoesToTheDevice() {
        // Sending before any note is generated only raises a toast. After generating, 10000 ms is
        // enough for the whole note to be typed, matching the shown text exactly.
        activate(activity);
        open();
        click(activity, R$id.btn_send_round);
        assertEquals("请先生成查房要点", toast());
        click(activity, R$id.btn_gen_round);
        click(activity, R$id.btn_send_round);
        advance(10000);
        assertEquals(((TextView) activity.findViewById(R$id.tv_round_result)).getText().toString(), EspDeviceGatt.typed.toString());
    }
}
