package unnamed

interface DataResult
