/*
 * The screen shows a user's profile from values passed in its launch intent, lets the user edit
 * four of the fields, and lets the user replace the photo before sending everything as a multipart
 * request. Permission results 20 and 21 open the gallery (request 16) or the camera (request 15).
 * Both results go to the cropper, and its result is turned into a file part stored in
 * multipartBody. The first click on the edit button unlocks the fields. The second click sends the
 * fields and that part, and the callback reports back through showToast. cameraImageUri is shared
 * between openCamera and onActivityResult, so it is saved with the instance state.
 */
package com.alsavia.rankplus.Home.Profile

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.text.format.DateFormat
import android.view.View
import android.view.WindowManager
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider

import app.api.ApiClient
import app.api.ApiService
import app.profile.EditProfileCallback
import app.profile.RequestBodies
import app.profile.UploadPicDialog

import com.google.android.material.snackbar.Snackbar
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.alsavia.rankplus.BaseActivity
import com.alsavia.rankplus.R
import com.squareup.picasso.Picasso
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView

import de.hdodenhof.circleimageview.CircleImageView

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

import java.io.File
import java.io.IOException
import java.util.Date

class Profile : BaseActivity(), RequestBodies.ProfileView, UploadPicDialog.PickerHost {

    lateinit var editButton: Button
    lateinit var editImageButton: ImageButton
    /**
     * Decides which branch onClickEdit takes. It becomes true on the first click and is never set
     * back while the screen lives, so every later click saves again.
     */
    var isEditing: Boolean = false
    var userName: String? = null
    var phone:String? = null
    var email:String? = null
    var address:String? = null
    var profImageName:String? = null
    var whatsappNumber:String? = null
    var studentId:String? = null
    lateinit var nameField : EditText
    lateinit var phoneText:TextView
    lateinit var phone2Text:TextView
    lateinit var emailField:EditText
    lateinit var addressField:EditText
    lateinit var whatsAppField:EditText
    lateinit var profileImage: CircleImageView
    /**
     * Loaded from shared preferences in onCreate, where 0 stands for no stored id, and then the
     * user_id part is left out.
     */
    private var userId : Int = 0
    /**
     * Stays null until a crop succeeds, and a cancelled crop keeps whatever part an earlier crop
     * produced.
     */
    var multipartBody : MultipartBody.Part? = null
    lateinit var profileUpdater: RequestBodies
    lateinit var progressBar: CircularProgressBar
    lateinit var studentIdText:TextView
    /**
     * Points at the file the camera app writes into, because a capture result carries no data of
     * its own.
     */
    var cameraImageUri: Uri? = null
    var croppedImageUri: Uri?  = null


    /**
     * Makes a folder under the public Pictures directory and an empty jpg named from the current
     * time by the pattern year-month-day_hourminutesecond. It then hands that file's uri to the
     * camera.
     */
    fun openCamera(){
        val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            .toString() + "/Folder/"
        val folder = File(path)
        folder.mkdirs()
        val path2 = DateFormat.format("yyyy-MM-dd_HHmmss", Date()).toString() + ".jpg"
        val file = File(path+path2)
        var filecreated = false
        try {
            // createNewFile returns false when the name already exists, so two captures started
            // within the same second get no camera launch, only the toast. An IOException also
            // leaves the flag false.
            filecreated = file.createNewFile()
        } catch (e: IOException) {
        }
        if (filecreated){
            // The authority is the app's package name plus ".provider", and a FileProvider with
            // exactly that authority must be declared, or getUriForFile throws.
            cameraImageUri = FileProvider.getUriForFile(
                this,
                applicationContext.packageName + ".provider",
                file
            )
            val intentTakePhoto = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            intentTakePhoto.putExtra(
                MediaStore.EXTRA_OUTPUT,
                cameraImageUri
            )
            intentTakePhoto.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The answer comes back in onActivityResult under code 15.
            startActivityForResult(intentTakePhoto, 15)
        }
        if (!filecreated) Toast.makeText(this, "Could not create a file for the photo", Toast.LENGTH_SHORT).show()
    }


    //on activity result to capture the image and then start cropping

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // The photo is read from cameraImageUri, not from data, because the camera wrote it to
            // the file given in EXTRA_OUTPUT.
            15 -> if (resultCode == Activity.RESULT_OK) {
                CropImage.activity(cameraImageUri)
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .start(this)
            }
            // A gallery pick returns the chosen image's uri in data.data.
            16 -> if (resultCode == Activity.RESULT_OK) {
                CropImage.activity(data!!.data)
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .start(this)
            }

            // On any result other than RESULT_OK nothing changes here, and the preview and
            // multipartBody keep their earlier state.
            CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE ->{
                val result: CropImage.ActivityResult? = CropImage.getActivityResult(data)
                if (resultCode == Activity.RESULT_OK)
                {
                    croppedImageUri = result!!.uri
                    // The preview updates right away, before anything is uploaded.
                    profileImage.setImageURI(croppedImageUri)
                    if (croppedImageUri != null){
                        val file : File
                        val realpath: String?
                        val uri: Uri = croppedImageUri!!
                        // Resolves a filesystem path for the request body. With no cursor, the
                        // uri's own path is used. Otherwise the "_data" column of the first row is
                        // read.
                        val cursor: Cursor? = contentResolver.query(uri,null,null,null,null)
                        realpath = if (cursor == null)
                            uri.path
                        else {
                            cursor.moveToFirst()
                            val index = cursor.getColumnIndex("_data")
                            val columnValue = cursor.getString(index)
                            cursor.close()
                            columnValue
                        }
                        file = File(realpath!!)

                        //mime type loading
                        val singleton = MimeTypeMap.getSingleton()
                        val extension: String
                        // A content uri asks the resolver for its type. Any other scheme maps the
                        // lowercased extension, so "crop.JPG" gives "jpg" and then "image/jpeg".
                        val type = if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
                            contentResolver.getType(uri)
                        } else {
                            extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                            singleton.getMimeTypeFromExtension(extension.lowercase())
                        }
                        //mimetype completed

                        val desc = file.asRequestBody(type!!.toMediaTypeOrNull())
                        // Sent under the form field "image" with the file's own name. It waits
                        // here until the next save.
                        multipartBody = MultipartBody.Part.createFormData("image", file.name, desc)
                    }
                }
            }
        }
    }



    /**
     * Works as a two-state button: the first click enables the editable fields, underlines them
     * and relabels the button Save. Later clicks upload.
     */
    fun onClickEdit(view: View){
        if (!isEditing){
            isEditing = true
            nameField.isEnabled = true
            emailField.isEnabled = true
            addressField.isEnabled = true
            whatsAppField.isEnabled = true
            editImageButton.visibility = View.VISIBLE
            nameField.background = getDrawable(R.drawable.underline)
            emailField.background = getDrawable(R.drawable.underline)
            addressField.background = getDrawable(R.drawable.underline)
            whatsAppField.background = getDrawable(R.drawable.underline)
            editButton.text = resources.getString(R.string.save)
        }
        else
        {
            // The bar stays visible until showToast hides it when the callback reports.
            progressBar.visibility = View.VISIBLE
            // every text field goes out as a form part; the user id only when one is stored
            val parts = HashMap<String, RequestBody>()
            if (userId != 0) {
                profileUpdater.addPart("user_id", userId.toString(), parts)
            }
            profileUpdater.addPart("email", emailField.text.toString(), parts)
            profileUpdater.addPart("address", addressField.text.toString(), parts)
            profileUpdater.addPart("name", nameField.text.toString(), parts)
            profileUpdater.addPart("whatsapp", whatsAppField.text.toString(), parts)
            // multipartBody is passed as it stands, null when no crop has succeeded on this
            // screen. EditProfileCallback gets profileUpdater and this activity as its view.
            ApiClient.getClient().create(ApiService::class.java)
                .updateProfile("YOUR_API_KEY", multipartBody, parts)
                .enqueue(EditProfileCallback(profileUpdater, this))
        }
    }

    /**
     * Closes the profile screen and returns to whatever launched it.
     */
    fun onClickHome(view: View) {
        finish() }


    /**
     * Called back through the ProfileView role, so every reported message also ends the progress
     * shown by onClickEdit.
     */
    override fun showToast(message: String?) {
        progressBar.visibility = View.GONE
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }


    /**
     * The dialog gets this activity both as its context and as its PickerHost.
     */
    fun onClickUploadPic(view: View) {
        val pickerDialog = UploadPicDialog(this, this)
        pickerDialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        // A screen recreated while the camera was open gets the photo's uri back from its state.
        cameraImageUri = savedInstanceState?.getParcelable("cameraImageUri")
        isEditing = false
        userName = intent.getStringExtra("user_name")
        phone = intent.getStringExtra("phone")
        email = intent.getStringExtra("email")
        address = intent.getStringExtra("address")
        profImageName = intent.getStringExtra("prof_image")
        whatsappNumber = intent.getStringExtra("whatsapp")
        studentId = intent.getStringExtra("student_id")


        nameField = findViewById(R.id.user_name)
        phoneText = findViewById(R.id.phone)
        phone2Text = findViewById(R.id.phone2)
        emailField = findViewById(R.id.email)
        addressField = findViewById(R.id.address)
        whatsAppField = findViewById(R.id.whatsApp)
        profileImage = findViewById(R.id.prof_image)
        editButton = findViewById(R.id.editButton)
        progressBar = findViewById(R.id.circularProgressBar)
        editImageButton = findViewById(R.id.editImage)
        studentIdText = findViewById(R.id.studentIdTV)
        // Only user_id is read from this preferences file. A missing key gives 0.
        val sharedPreferences: SharedPreferences = getSharedPreferences("user_and_institute_id",Context.MODE_PRIVATE)
        userId = sharedPreferences.getInt("user_id",0)
        nameField.setText(userName)
        // Both phone views show the same number from the intent.
        phone2Text.setText(phone)
        phoneText.setText(phone)
        emailField.setText(email)
        addressField.setText(address)
        // A null extra leaves the field empty, because setText accepts null.
        whatsAppField.setText(whatsappNumber)
        studentIdText.setText(studentId)
        // The image name from the intent is appended to a fixed base address. No callback is
        // attached, so a failed load is silent.
        Picasso.get().load("https://school.example/my/uploads/student_reg/"+profImageName).into(profileImage,null)
        // FLAG_SECURE keeps the profile out of screenshots and out of the recent-apps preview.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE)
        // Created last, but any click handler that sends parts depends on it, and clicks can only
        // come after onCreate.
        profileUpdater = RequestBodies()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The camera's answer (request 15) is cropped from cameraImageUri, so it outlives this instance.
        outState.putParcelable("cameraImageUri", cameraImageUri)
    }

    /**
     * Handles code 20 for gallery access and code 21 for the camera. Only the first entry of
     * grantResults is checked.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Granted gallery access opens the system picker, and its answer returns as request
            // 16.
            20 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val pick = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                startActivityForResult(pick, 16)
            } else {
                // On denial, a long snackbar offers a Settings action that opens this app's
                // details page so the permission can be granted by hand.
                val snackbar = Snackbar.make(
                    findViewById(android.R.id.content),
                    R.string.allow_storage_permission,
                    Snackbar.LENGTH_LONG
                )
                snackbar.setAction(R.string.settings) {
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    val uri: Uri = Uri.fromParts("package", "com.alsavia.rankplus", null)
                    intent.data = uri
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
                snackbar.setActionTextColor(resources.getColor(android.R.color.holo_red_light))
                snackbar.show()
            }


            // Granted camera access goes straight to openCamera. A denial shows the same kind of
            // snackbar with the camera text.
            21 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera()
            } else {

                val snackbar = Snackbar.make(
                    findViewById(android.R.id.content),
                    R.string.allow_camera_permission,
                    Snackbar.LENGTH_LONG
                )
                snackbar.setAction(R.string.settings) {
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    val uri: Uri = Uri.fromParts("package", "com.alsavia.rankplus", null)
                    intent.data = uri
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
                snackbar.setActionTextColor(resources.getColor(android.R.color.holo_red_light))
                snackbar.show()
            }
        }
    }
}
