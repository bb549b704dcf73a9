package unnamed

data class Section(val title: String, val items: List<SectionItem>)
