/*
 * Holds decoded records as plain data classes. An entry groups an id and a name with lists of
 * named values, texts, detail records and empty records.
 */
package app.records

import app.protomodel.EmptyRecord

data class DetailRecord(val value: Long, val label: String, val text: String)

data class NamedValue(val name: String, val value: Long)

data class RecordEntry(
    val id: Int,
    val name: String,
    val namedValues: List<NamedValue>,
    val firstTexts: List<String>,
    val secondTexts: List<String>,
    val details: List<DetailRecord>,
    val emptyRecords: List<EmptyRecord>,
)
