/*
 * Atomically increments a Realtime Database counter. A missing value starts at 1 and an existing
 * value goes up by one. Completion is ignored.
 */
package selfie.photo.editor.photoeditor.collagemaker.fragments

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction

class FirebaseValueCountTransaction : Transaction.Handler {

    override fun doTransaction(currentData: MutableData): Transaction.Result {
        if(currentData.value==null){
            currentData.value = 1
        }else{
            // The database returns whole numbers as Long, so the stored value is cast and
            // incremented as a Long.
            var c: Long = currentData.value as Long
            c += 1
            currentData.value = c
        }

        // Set value and report transaction success
        return Transaction.success(currentData)
    }

    override fun onComplete(
        error: DatabaseError?,
        committed: Boolean,
        currentData: DataSnapshot?
    ) {
    }
}
