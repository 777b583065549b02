/*
 * One date group of the recent images: the group key (a day, month or year of create_date, as the
 * stored grouping gives it) under which RecentFileFragment lists that group's images.
 */
package selfie.photo.editor.photoeditor.collagemaker.modal

class HeaderImageBeen(val date: String?)
