/*
 * Event carrying the id of a post that was deleted.
 */
package com.velrofen.bean

data class DeletePostEvent (val id:String)
