// Stand-in for the customised calendar library's SignRecordBean (com.othershe.calendarview; no registry serves
// it): one signed-in day, recordingDate as "yyyy.M.d".
package com.othershe.calendarview.bean

class SignRecordBean(var recordingDate: String = "")
