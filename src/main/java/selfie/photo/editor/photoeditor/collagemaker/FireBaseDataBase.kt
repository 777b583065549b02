/*
 * Holds a shared Firebase Realtime Database reference to the "Data" node, created when the object
 * is first used.
 */
package selfie.photo.editor.photoeditor.collagemaker

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

object FireBaseDataBase {
    val firebaseDatabase = FirebaseDatabase.getInstance()
    val databaseReference = firebaseDatabase.getReference("Data")




    private fun getdata() {
        // addValueEventListener fires once with the current value and again on every change,
        // printing the node read as a String. onCancelled fires if the read is refused.
        databaseReference.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val s = "FireBaseDataBase.onDataChange" + snapshot.getValue(String::class.java)
                System.out.println(s)
            }

            override fun onCancelled(error: DatabaseError) {
                println("FireBaseDataBase.onCancelled  not fatect")
            }
        })
    }
}
