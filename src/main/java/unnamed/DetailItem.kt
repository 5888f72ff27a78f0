package unnamed

/** A detail card's item: name, alternative name, image and description. */
data class DetailItem(
    val name: String,
    val altName: String? = null,
    val imageUrl: String? = null,
    val description: String? = null,
)

/** A detail card's section title. */
data class SectionHeader(val title: String)
