/*
 * Maps a released BACK key on an AlertDialogFragment to the action its style allows: cancel for
 * style 1 and confirm for style 2.
 */
package com.wellatro;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements  DialogInterface.OnKeyListener{

    final AlertDialogFragment dialog;

    BackKeyListener(AlertDialogFragment alf){
        dialog = alf;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Acting only on ACTION_UP means a press, which delivers both a down and an up event, runs
        // the action once. The up event is consumed for every style, including styles that take no
        // action.
        if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getAction()== KeyEvent.ACTION_UP)){
            if(this.dialog.style==1)this.dialog.cancel();
            else if(this.dialog.style==2)this.dialog.confirm();
            return true;
        }else {
            return false; // 默认返回 false
        }
    }
}
